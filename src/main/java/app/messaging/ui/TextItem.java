/*
 * A MessageItem with a text body, which equality and hashing also cover.
 */
package app.messaging.ui;

public final class TextItem extends MessageItem {
    public final String text;

    public TextItem(String title, FilterItemAdapter author, zendesk.classic.messaging.j_2.j_3.a_2 channel, zendesk.classic.messaging.ui.d_2.a_2 status, String text) {
        super(title, author, channel, status);
        this.text = text;
    }

    /**
     * Requires exactly TextItem on both sides and equal inherited fields. Two null texts count as
     * equal, while a null and a non-null do not.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || TextItem.class != other.getClass() || !super.equals(other)) {
            return false;
        }
        String str = ((TextItem) other).text;
        String str2 = this.text;
        if (str2 != null) {
            return str2.equals(str);
        }
        if (str == null) {
            return true;
        }
        return false;
    }

    /**
     * The inherited hash times 31 plus the text's hash, using 0 for null, so super 4 and text 5
     * give 129.
     */
    @Override
    public final int hashCode() {
        int i;
        int hashCode = (super.hashCode() * 31);
        String str = this.text;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }
}
