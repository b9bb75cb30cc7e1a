// Stand-in for Fragmentation (me.yokeyword): extra options of a transaction; holds a tag.
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {
    public abstract ExtraTransaction setTag(String tag);

    static class ExtraTransactionImpl extends ExtraTransaction {
        String tag;

        @Override
        public ExtraTransaction setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
