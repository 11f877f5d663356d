// Stands in for the GenSee SDK class com.gensee.entity.QAMsg (not served by any registry);
// written from this app's callers.
package com.gensee.entity;

/**
 * One question with its answer, if any. A later message with the same question id replaces an
 * earlier one (for instance once the question is answered).
 */
public class QAMsg {
    private final String questId;
    private final String questOwnerName;
    private final String question;
    private final String answerOwner;
    private final String answer;

    public QAMsg(String questId, String questOwnerName, String question, String answerOwner, String answer) {
        this.questId = questId;
        this.questOwnerName = questOwnerName;
        this.question = question;
        this.answerOwner = answerOwner;
        this.answer = answer;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestOwnerName() {
        return questOwnerName;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public String getAnswer() {
        return answer;
    }
}
