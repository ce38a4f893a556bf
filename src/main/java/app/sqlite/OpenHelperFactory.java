/*
 * Creates an OpenHelper from a HelperConfiguration.
 */
package app.sqlite;

import config.HelperConfiguration;

public interface OpenHelperFactory
{
    OpenHelper createOpenHelper(HelperConfiguration configuration_);
}
