// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.Message.RecipientType).
package a.b;

/** A recipient type; only TO is used. */
public final class m {
    public static final m a = new m(jakarta.mail.Message.RecipientType.TO);

    public final jakarta.mail.Message.RecipientType type;

    private m(jakarta.mail.Message.RecipientType type) {
        this.type = type;
    }
}
