/*
 * Holds one question and its answer text for a locally built list; unlike the reply beans it has
 * no code, msg or data wrapper.
 */
package bellatro.example.com.bellatro.bean;

/**
 * 常见问题(本地数据)
 */
public class ProblemBean {

    private String problemName;//问题
    private String problemContent;//内容

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }
}
