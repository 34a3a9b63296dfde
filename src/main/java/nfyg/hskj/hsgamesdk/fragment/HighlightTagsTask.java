package nfyg.hskj.hsgamesdk.fragment;

/** Marks the recommended tags that the comment holds, once the grid has its cells. */
class HighlightTagsTask implements Runnable {
    private final WriteCommentFragment fragment;
    private final CharSequence text;

    HighlightTagsTask(WriteCommentFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.highlightRecommendTags(text);
    }
}
