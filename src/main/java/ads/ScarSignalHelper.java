/*
 * Turns an ad type into a Mobile Ads query-info request. i picks a signal key from the ad type's
 * ordinal and passes it to h. h builds an AdRequest from adRequestProvider and calls
 * QueryInfo.generate with the matching AdFormat and a new QueryInfoCallback. adRequestProvider
 * must be set before h runs, because h dereferences it.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import be.AdRequestFactory;

import app.media.tasks.MultiTask;

import ud.AdType;

import x5.SignalParams;

public final class ScarSignalHelper extends android.support.v4.media.session.b_2
{
    /**
     * Supplies the AdRequest for every generate call. It is read on each h call and is never
     * assigned in this class.
     */
    public AdRequestFactory adRequestProvider;

    public final AdFormat toAdFormat(final AdType adType) {
        // Maps by ordinal: 2 gives BANNER, 1 gives REWARDED, and every other ordinal, including 0,
        // gives INTERSTITIAL.
        switch (adType.ordinal()) {
            case 2: {
                return AdFormat.BANNER;
            }
            case 1: {
                return AdFormat.REWARDED;
            }
            default: {
                return AdFormat.INTERSTITIAL;
            }
        }
    }

    @Override
    public final void h(Context context, final String s, final AdType adType) {
        final AdRequest adRequest = this.adRequestProvider.createAdRequest();
        final QueryInfoCallback queryInfoCallback = new QueryInfoCallback();
        // The format comes from the same ad type that chose the signal key, so ordinal 2 produces
        // a BANNER query.
        QueryInfo.generate(context, this.toAdFormat(adType), adRequest, queryInfoCallback);
    }

    // Picks the signal key for the ad type and requests the query info.
    @Override
    public final void i(final Context context, final AdType adType, final SignalParams signalParams, final MultiTask multiTask) {
        String signalType = "";
        // Ordinals 0, 1 and 2 choose the interstitial, rewarded and banner keys. Any other ordinal
        // leaves the key empty but still calls h, which then requests an INTERSTITIAL format.
        switch (adType.ordinal()) {
            default: {
                signalType = "";
                break;
            }
            case 2: {
                signalType = "gmaScarBiddingBannerSignal";
                break;
            }
            case 1: {
                signalType = "gmaScarBiddingRewardedSignal";
                break;
            }
            case 0: {
                signalType = "gmaScarBiddingInterstitialSignal";
                break;
            }
        }
        this.h(context, signalType, adType);
    }
}
