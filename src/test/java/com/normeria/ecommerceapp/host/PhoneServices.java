package com.normeria.ecommerceapp.host;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/*
 * Stand-ins for what the phone and other companies answer through their SDKs, where Google's and
 * Facebook's servers can't be reached: the FCM token, the analytics collector, Firebase's link service, the Facebook app's
 * login answer and Facebook's Graph "me". Register them with @Config(shadows = ...).
 */
public final class PhoneServices {
    public static final String FCM_TOKEN = "fcm-token-of-this-phone";
    /* The account signed in to the Facebook app on this phone: id, email, first_name, last_name. */
    public static JSONObject facebookUser;
    private static final Map<Uri, Uri> shortLinks = new HashMap<>();

    private PhoneServices() {
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(FCM_TOKEN);
        }
    }

    /* Google's analytics collector: the parameters of each event the app logged, by event name. */
    @Implements(FirebaseAnalytics.class)
    public static class Analytics {
        public static final Map<String, List<Bundle>> events = new HashMap<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.computeIfAbsent(name, n -> new ArrayList<>()).add(params);
        }
    }

    /* Firebase's link service: a short link for each long link, resolved again when a phone opens it. */
    @Implements(DynamicLink.Builder.class)
    public static class LinkBuilder {
        @RealObject
        private DynamicLink.Builder builder;

        @Implementation
        protected Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = builder.buildDynamicLink().getUri();
            Uri shortLink = Uri.parse("https://links.example/s" + (shortLinks.size() + 1));
            shortLinks.put(shortLink, longLink);
            return Tasks.forResult(new ShortDynamicLink() {
                public Uri getShortLink() {
                    return shortLink;
                }

                public Uri getPreviewLink() {
                    return null;
                }

                public List<? extends Warning> getWarnings() {
                    return Collections.emptyList();
                }
            });
        }
    }

    @Implements(className = "com.google.firebase.dynamiclinks.internal.zze")
    public static class LinkService {
        @Implementation
        protected Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            Uri longLink = intent.getData() == null ? null : shortLinks.get(intent.getData());
            return Tasks.forResult(longLink == null ? null
                    : new PendingDynamicLinkData(longLink.getQueryParameter("link"), 0, 0, null) {
            });
        }
    }

    /* The Facebook app's answer: the phone's Facebook account signs in with the permissions asked. */
    @Implements(LoginManager.class)
    public static class FacebookLogin {
        @Implementation
        protected boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
            List<String> permissions = Arrays.asList("email", "public_profile");
            AccessToken token = new AccessToken("fb-token-" + facebookUser.optString("id"), FacebookSdk.getApplicationId(),
                    facebookUser.optString("id"), permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, null, null, null);
            callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<>()));
            return true;
        }
    }

    /* Facebook's Graph API answering "me" with the phone's Facebook account. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            new Handler(Looper.getMainLooper()).post(() -> request.getCallback()
                    .onCompleted(new GraphResponse(request, null, facebookUser.toString(), facebookUser)));
            return null;
        }
    }

    /* The phone's location setting is on: Play services' settings check answers at once. */
    @Implements(LocationServices.class)
    public static class LocationSettings {
        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class},
                    (proxy, method, args) -> method.getName().equals("checkLocationSettings") ? Tasks.forResult(null) : null);
        }
    }

    /* The phone's geocoder: the place at any point is the one set here. */
    @Implements(Geocoder.class)
    public static class Places {
        public static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(place);
        }
    }
}
