// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.internet.MimeMessage).
package a.b.b;

/** A plain-text message. */
public final class h {
    public final jakarta.mail.internet.MimeMessage message;

    public h(a.b.w session) {
        this.message = new jakarta.mail.internet.MimeMessage(session.session);
    }

    /** Sets the sender. */
    public void a(b_2 from) throws a.b.n {
        try {
            message.setFrom(from.address);
        } catch (jakarta.mail.MessagingException e) {
            throw a.b.n.of(e);
        }
    }

    /** Adds a recipient of the given type. */
    public void a(a.b.m type, b_2 address) throws a.b.n {
        try {
            message.addRecipient(type.type, address.address);
        } catch (jakarta.mail.MessagingException e) {
            throw a.b.n.of(e);
        }
    }

    /** Sets the subject. */
    public void b(String subject) throws a.b.n {
        try {
            message.setSubject(subject);
        } catch (jakarta.mail.MessagingException e) {
            throw a.b.n.of(e);
        }
    }

    /** Sets the plain-text body. */
    public void c(String text) throws a.b.n {
        try {
            message.setText(text);
        } catch (jakarta.mail.MessagingException e) {
            throw a.b.n.of(e);
        }
    }

    /** All recipients. */
    public b_2[] a() throws a.b.n {
        try {
            jakarta.mail.Address[] all = message.getAllRecipients();
            if (all == null) {
                return new b_2[0];
            }
            b_2[] out = new b_2[all.length];
            for (int i = 0; i < all.length; i++) {
                out[i] = new b_2((jakarta.mail.internet.InternetAddress) all[i]);
            }
            return out;
        } catch (jakarta.mail.MessagingException e) {
            throw a.b.n.of(e);
        }
    }
}
