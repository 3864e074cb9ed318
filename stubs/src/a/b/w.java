// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.Session).
package a.b;

import java.util.Properties;

/** A mail session made from properties. */
public final class w {
    public final jakarta.mail.Session session;

    private w(jakarta.mail.Session session) {
        this.session = session;
    }

    public static w a(Properties props, jakarta.mail.Authenticator authenticator) {
        return new w(jakarta.mail.Session.getInstance(props, authenticator));
    }

    /** The transport for a protocol, e.g. "smtp". */
    public af b(String protocol) throws n {
        try {
            return new af(session.getTransport(protocol));
        } catch (jakarta.mail.MessagingException e) {
            throw n.of(e);
        }
    }
}
