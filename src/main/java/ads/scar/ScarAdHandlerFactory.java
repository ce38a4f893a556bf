/*
 * Queues ad loads for interstitial, rewarded and banner placements, choosing one of two loader
 * families by the kind fixed at construction. Each method builds a loader from the context, the
 * request, the shared payload field and the inherited d field cast to c_2, then submits a job
 * through Tasks and returns without waiting for the load. The runtime type of payload has to match
 * kind before any load method is called, because a payload of the other family's type makes the
 * cast throw.
 */
package ads.scar;

import adrequest.AdRequestInfo;

import android.content.Context;

import concurrency.Tasks;

import gmaads.BannerAdLoader;
import gmaads.InterstitialAdCallback;
import gmaads.InterstitialAdLoader;
import gmaads.RewardedAdCallback;
import gmaads.RewardedAdLoader;

import gmacore.AdPayload;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import jobs.AdLoadJob;

import tasks.AdLoadTask;

public final class ScarAdHandlerFactory extends f_2 {
    // 0 selects the gmacore loaders, any other value the gmacore2 ones
    public final int kind;
    /**
     * Read by all three load methods: cast to gmacore2.AdPayload when kind is not 0 and to
     * AdPayload when it is 0; a null value passes either cast.
     */
    public Object payload;

    /**
     * commonHandler goes to the superclass, and kind stays fixed for the life of the instance, so
     * one factory always uses the same loader family.
     */
    public ScarAdHandlerFactory(c_2 commonHandler, int kind) {
        super(commonHandler);
        this.kind = kind;
    }

    @Override
    public final void c(Context context, AdRequestInfo adRequest, ScarInterstitialAdHandler handler) {
        // case 1 shares its branch with default, so every kind other than 0, for example 2 or -1,
        // takes the gmaads2 path.
        switch (kind) {
            case 1:
            default: {
                // The trailing argument matches the branch: 1 for the gmaads2 loader here, 0 for
                // the gmacore loader below.
                gmaads2.InterstitialAdLoader i = new gmaads2.InterstitialAdLoader(context, adRequest, (gmacore2.AdPayload) payload, (c_2) d, 1);
                i.callback = new gmaads2.InterstitialAdCallback();
                // The load runs as a queued job, so c returns before any ad arrives; the handler
                // parameter is not passed on in either branch.
                Tasks.submit(new AdLoadJob(i, 1));
                return;
            }
            case 0: {
                InterstitialAdLoader i2 = new InterstitialAdLoader(context, adRequest, (AdPayload) payload, (c_2) d, 0);
                i2.callback = new InterstitialAdCallback();
                Tasks.submit(new AdLoadTask(i2, 3));
                return;
            }
        }
    }

    @Override
    public final void b(Context context, AdRequestInfo adRequest, ScarRewardedAdHandler handler) {
        // Uses the same kind split as c: 0 takes the gmacore loader and every other value takes
        // gmaads2.
        switch (kind) {
            case 1:
            default: {
                gmaads2.RewardedAdLoader r = new gmaads2.RewardedAdLoader(context, adRequest, (gmacore2.AdPayload) payload, (c_2) d, 1);
                // The callback is assigned before submission, so it is already in place when the
                // job runs.
                r.callback = new gmaads2.RewardedAdCallback();
                Tasks.submit(new AdLoadJob(r, 2));
                return;
            }
            case 0: {
                RewardedAdLoader r2 = new RewardedAdLoader(context, adRequest, (AdPayload) payload, (c_2) d, 0);
                r2.callback = new RewardedAdCallback();
                Tasks.submit(new AdLoadTask(r2, 4));
                return;
            }
        }
    }

    @Override
    public final void a(Context context, BannerView bannerView, AdRequestInfo adRequest, int width, int height, ScarBannerAdHandler handler) {
        switch (kind) {
            case 1:
            default: {
                // Banner loaders get no callback and no trailing kind argument; width and height
                // are passed through unchanged.
                gmaads2.BannerAdLoader b = new gmaads2.BannerAdLoader(context, bannerView, (gmacore2.AdPayload) payload, adRequest, width, height, (c_2) d);
                Tasks.submit(new AdLoadJob(b, 3));
                return;
            }
            case 0: {
                BannerAdLoader b2 = new BannerAdLoader(context, bannerView, (AdPayload) payload, adRequest, width, height, (c_2) d);
                Tasks.submit(new AdLoadTask(b2, 5));
                return;
            }
        }
    }
}
