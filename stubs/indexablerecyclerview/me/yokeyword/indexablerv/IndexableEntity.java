package me.yokeyword.indexablerv;

/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, not served by any registry): a
 * list sorted and grouped by the pinyin of each entry's index field, with header adapters above it.
 * Pinyin comes from the served pinyin4j.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
