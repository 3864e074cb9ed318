// Stand-in for a mail-library class: hands on to Jakarta Mail (jakarta.mail.internet.InternetAddress).
package a.b.b;

/** An e-mail address, parsed strictly. */
public final class b_2 {
    public final jakarta.mail.internet.InternetAddress address;

    public b_2(String address) throws a_2 {
        try {
            this.address = new jakarta.mail.internet.InternetAddress(address);
        } catch (jakarta.mail.internet.AddressException e) {
            throw new a_2(e);
        }
    }

    b_2(jakarta.mail.internet.InternetAddress address) {
        this.address = address;
    }
}
