/*
 * Empty subclass of the Mobile Ads query-info callback. It overrides no result handler and is
 * passed to QueryInfo.generate.
 */
package ads;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback
{
}
