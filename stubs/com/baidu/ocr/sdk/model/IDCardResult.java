// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model): the name and ID number read from a card.
// Both are always present; a field that could not be read is an empty Word.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
