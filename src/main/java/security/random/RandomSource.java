/*
 * Shares one SecureRandom instance through a static final field.
 */
package security.random;

import java.security.SecureRandom;

public abstract class RandomSource
{
    public static final SecureRandom random = new SecureRandom();
}
