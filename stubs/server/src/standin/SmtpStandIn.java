// SMTP stand-in for tests: a GreenMail server on port 25 where the hosts file leads smtp.gmail.com,
// that knows the feedback sender account and keeps every message it receives.
package standin;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

public final class SmtpStandIn {
    /** The sender login and password that SendFeedbackTask hands to FeedbackFragment.sendMail. */
    public static final String USER = "YOUR_SMTP_USER";
    public static final String PASSWORD = "YOUR_SMTP_PASSWORD";
    public static final int PORT = 25;

    /** System property under which the running copy of this class leaves a Runnable that stops it. */
    private static final String STOPPER = "standin.smtp.stopper";

    private static GreenMail server;

    private SmtpStandIn() {
    }

    /** Starts the server once; later calls while it runs do nothing. */
    public static synchronized void start() {
        if (server != null && server.isRunning()) {
            return;
        }
        // Another copy of this class (another class loader in this JVM) may hold the port: stop it.
        Object other = System.getProperties().get(STOPPER);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        GreenMail gm = new GreenMail(new ServerSetup(PORT, host(), ServerSetup.PROTOCOL_SMTP));
        gm.setUser(USER, USER, PASSWORD);
        gm.start();
        server = gm;
        System.getProperties().put(STOPPER, (Runnable) SmtpStandIn::stop);
    }

    private static String host() {
        try {
            return java.net.InetAddress.getByName("smtp.gmail.com").getHostAddress();
        } catch (java.net.UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the server, so that a send finds no server. start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            System.getProperties().remove(STOPPER);
        }
    }

    /** Sets the password the server accepts for USER; anything but PASSWORD makes the login fail. */
    public static synchronized void setPassword(String password) {
        start();
        server.getUserManager().getUser(USER).setPassword(password);
    }

    /** Every message received since start or the last clear(). */
    public static synchronized MimeMessage[] received() {
        return server == null ? new MimeMessage[0] : server.getReceivedMessages();
    }

    /** Forgets the messages received so far. */
    public static synchronized void clear() {
        if (server == null) {
            return;
        }
        try {
            server.purgeEmailFromAllMailboxes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
