// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: the
// interface of an entry that an indexed list sorts by the pinyin of a field.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
