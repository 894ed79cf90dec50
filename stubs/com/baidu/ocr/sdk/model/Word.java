// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model): one recognized text field; toString() is
// its text ("" when nothing was read).
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words == null ? "" : words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
