/*
 * Two static helpers: one builds a random token from an owner's hash code and a shared
 * SecureRandom, the other adds an "@domain" suffix to a user name that lacks one.
 */
package QuaraTor;

import java.security.SecureRandom;

class TokenUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateToken(TokenOwner obj, int length)
    {
        // Decimal text of the owner's hashCode followed by two random longs, any of which may
        // carry a minus sign.
        String rawToken = "" + obj.hashCode() + RANDOM.nextLong() + RANDOM.nextLong();
        byte[] data = ByteUtil.fromString(rawToken);
        byte[] output = ByteUtil.transform(length, data);
        // The bytes from the length-specific transform pass through a second transform with
        // argument 8 before being turned into text.
        output = ByteUtil.transform(8, output);
        return ByteUtil.toText(output);
    }

    public static String appendDomain(String user, String domain)
    {
        // If "domain" holds a full address like "Name <address>", keep only the part inside the angle brackets.
        if (domain.indexOf("<") >= 0) {
            int start = domain.indexOf("<") + 1;
            if (start > 0) {
                int end = domain.indexOf(">", start);
                if (end > start) {
                    domain = domain.substring(start, end);
                }
                else {
                    domain = domain.substring(start);
                }
            }
        }
        
        // Pick out the "@domain" section of the address string.
        if (user.indexOf("@") < 0) {
            int at = domain.indexOf("@");
            String atDomain;
            if (at >= 0) {
                atDomain = domain.substring(at);
            }
            else {
                atDomain = "@" + domain;
            }
            
            // Append the "@domain".
            if (user.indexOf(atDomain) < 0) {
                user = user + atDomain;
            }
        }
        
        return user;
    }

}
