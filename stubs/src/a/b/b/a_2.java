// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.internet.AddressException).
package a.b.b;

/** A malformed address. */
public class a_2 extends a.b.n {
    public a_2(Throwable cause) {
        super(cause);
    }
}
