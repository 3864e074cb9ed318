// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.AuthenticationFailedException).
package a.b;

/** The server refused the login. */
public class b_2 extends n {
    public b_2(Throwable cause) {
        super(cause);
    }
}
