package com.fenvemex.hsbb.events;

/**
 * Where the reader is in a book: the book, its chapter and the channel it came from.
 */
public class NovelEvent {
    private String bookId;
    private int chapterPos;
    private String cidKey;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public String getCidKey() {
        return cidKey;
    }

    public void setCidKey(String cidKey) {
        this.cidKey = cidKey;
    }
}
