/*
 * Helpers over the WebView support boundary. One registers a web-message listener through a
 * provider created for a given WebView. The other reads the loaded WebView package by reflection
 * on the platform WebViewFactory.
 */
package webview.compat;

import android.content.pm.PackageInfo;
import android.net.Uri;

import boundary.DelegatingHandler;

import com.unity3d.services.core.webview.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webkit.MessageListenerAdapter;
import webkit.ProviderFactory;
import webkit.WebFeatures;

public abstract class WebViewHelper {
    public static final int DEFAULT_FLAG = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addWebMessageListener(WebView webView, String name, Set ruleSet, com.unity3d.services.core.webview.a_2 listener) {
        // Fails fast, before any provider is created, when the feature flag reports no support.
        if (!WebFeatures.WEB_MESSAGE_LISTENER.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = ProviderFactory.instance.createProvider(webView);
        // Copies the set into an array of its exact size; the rules reach the provider in the
        // set's iteration order.
        String[] rules = new String[ruleSet.size()];
        ruleSet.toArray(rules);
        // The listener is wrapped twice, in MessageListenerAdapter and then DelegatingHandler,
        // before it crosses the boundary.
        MessageListenerAdapter adapter = new MessageListenerAdapter();
        adapter.listener = listener;
        provider.addWebMessageListener(name, rules, new DelegatingHandler(adapter));
    }

    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A static reflective call with a null receiver. Lookup or invocation failures propagate
        // as the declared checked exceptions, and the result is cast to PackageInfo.
        return (PackageInfo)Class.forName((String)"android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke(null, new Object[0]);
    }
}
