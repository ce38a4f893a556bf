// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the Maven
// registry here). The values come from the settings file of the stand-ins on this machine
// (stubs/settings.properties, or the file the system property stubs.settings names): each key
// remote.NAME there is the config value NAME (remote.api_url -> api_url).
// This class: one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /**
     * A value offers only asString here, while the library's value also offers asBoolean, asLong,
     * asDouble, asByteArray and getSource.
     */
    String asString();
}
