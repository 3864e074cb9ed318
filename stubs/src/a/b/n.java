// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.MessagingException).
package a.b;

/** Any messaging failure. */
public class n extends Exception {
    public n(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /** Maps a Jakarta Mail failure to the matching stand-in exception. */
    public static n of(jakarta.mail.MessagingException e) {
        if (e instanceof jakarta.mail.AuthenticationFailedException) {
            return new b_2(e);
        }
        if (e instanceof jakarta.mail.internet.AddressException) {
            return new a.b.b.a_2(e);
        }
        return new n(e);
    }
}
