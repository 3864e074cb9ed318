// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.Transport).
package a.b;

/** A transport: connect, send, close. */
public final class af {
    private final jakarta.mail.Transport transport;

    af(jakarta.mail.Transport transport) {
        this.transport = transport;
    }

    /** Connects to host as user with password. */
    public void a(String host, String user, String password) throws n {
        try {
            transport.connect(host, user, password);
        } catch (jakarta.mail.MessagingException e) {
            throw n.of(e);
        }
    }

    /** Sends message to the given recipients. */
    public void a(a.b.b.h message, a.b.b.b_2[] recipients) throws n {
        jakarta.mail.Address[] to = new jakarta.mail.Address[recipients.length];
        for (int i = 0; i < recipients.length; i++) {
            to[i] = recipients[i].address;
        }
        try {
            transport.sendMessage(message.message, to);
        } catch (jakarta.mail.MessagingException e) {
            throw n.of(e);
        }
    }

    /** Closes the connection. */
    public void b() throws n {
        try {
            transport.close();
        } catch (jakarta.mail.MessagingException e) {
            throw n.of(e);
        }
    }
}
