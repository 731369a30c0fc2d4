/*
 * Static helper object for an Android shop app that groups preference storage, validation,
 * permission prompts, snackbars and dialogs, time and file helpers, and styling of views from
 * server-supplied UI settings. Most styling methods read colours, sizes and font codes as strings
 * from Constants' UI settings and parse them on the spot. Text sizes pass through
 * calculateTextSize, which scales them by the stored DeviceSize preference. Favourites, the guest
 * cart and wishlist counts are kept as Gson JSON in one private SharedPreferences file.
 * showComponentDialog stores its dialog in a static field, so closeComponentDialog must only be
 * called after it.
 */
package com.normeria.ecommerceapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normeria.ecommerceapp.R;
import com.normeria.ecommerceapp.application.ApplicationDetails;
import com.normeria.ecommerceapp.interfaces.OnRecyclerClickListener;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupData;
import com.normeria.ecommerceapp.modules.onBoarding.beans.PopupUISettings;
import com.normeria.ecommerceapp.modules.onBoarding.beans.SuccessBean;
import com.normeria.ecommerceapp.modules.onBoarding.beans.UiSettingsBean;
import com.normeria.ecommerceapp.modules.product.beans.AddToCartBean;
import com.normeria.ecommerceapp.retrofit.APICallBack;
import com.normeria.ecommerceapp.retrofit.APIService;
import com.normeria.ecommerceapp.utils.alerter.Alerter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static Utility utility;
    /**
     * Holds the last dialog built by showComponentDialog so that closeComponentDialog can dismiss
     * it later; it stays null until the first showComponentDialog call.
     */
    public static Dialog dialog;

    /**
     * Creates the instance lazily on the first call; every later call returns that same object.
     */
    public static Utility getInstance() {

        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    /**
     * Reports true only when an active network exists and is connected; a missing service or any
     * exception gives false.
     */
    public boolean isNetworkAvailable(Context mActivity_) {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity_.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The context must be an Activity, because it is cast to read the focused view. When nothing
     * has focus, the method does nothing.
     */
    public void hideKeyBoard(Context mActivity_) {
        InputMethodManager imm = (InputMethodManager) mActivity_.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) mActivity_).getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * All preference helpers use one private file named after the app_name string, so every key
     * shares a single namespace. Values are always stored as strings.
     */
    public void setPreference(Context context, String key, String value) {
        SharedPreferences sharedppreferences = context.getSharedPreferences(ApplicationDetails.getInstance().getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedppreferences.edit();
        getInstance().showLog("TAG ADD PREF = " + key + "   value = " + value);
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Uses the same preference file as setPreference, so any key written there can be removed
     * here.
     */
    public void removePreference(Context context, String key) {
        SharedPreferences sharedppreferences = context.getSharedPreferences(ApplicationDetails.getInstance().getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedppreferences.edit();
        editor.remove(key);
        editor.apply();
        editor.commit();
    }

    /**
     * A key that was never stored yields an empty string rather than null, which is why callers
     * test the result with isBlankString.
     */
    public String getPreference(Context context, String key) {
        SharedPreferences sharedppreferences = context.getSharedPreferences(ApplicationDetails.getInstance().getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        getInstance().showLog("TAG PREF = " + key + "   value = " + sharedppreferences.getString(key, ""));
        return sharedppreferences.getString(key, "");
    }

    /**
     * True for null, empty or whitespace-only input; TextUtils.isEmpty runs first, so trim is
     * never called on null.
     */
    public boolean isBlankString(String str) {
        return TextUtils.isEmpty(str) || str.trim().length() == 0;
    }

    public boolean isDigitOnly(String data) {
        return TextUtils.isDigitsOnly(data);
    }

    /**
     * Returns true when the whole string fails the platform email pattern, so a partial match
     * inside a longer string still counts as invalid.
     */
    public boolean isEmailInvalid(String string) {
        Pattern emailAddress = Patterns.EMAIL_ADDRESS;
        return !emailAddress.matcher(string).matches();
    }

    public void showLog(String string) {
    }

    /**
     * The whole string must match the platform web URL pattern.
     */
    public boolean isValidURL(String urlString) {
        return Patterns.WEB_URL.matcher(urlString).matches();

    }

    /**
     * Only permissions not yet granted are requested. A false result means a request was sent, and
     * the user's answer arrives in the Activity's permission result callback under requestCode.
     * True means every listed permission was already granted.
     */
    public boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Shows an indefinite snackbar with a settings action that opens this app's details screen, so
     * the user can grant a permission that was denied. The message string is rendered as HTML in
     * white, and the device vibrates.
     */
    public void grantPermission(Context context, View view, String messageResId) {
        final Snackbar snackbar = Snackbar.make(view, fromHtml(messageResId), Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
        snackbar.setAction(context.getString(R.string.settings), v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        });
        snackbar.show();
        vibrate(context);
    }

    /**
     * Stays on screen until the user taps OK, and vibrates using the application context.
     */
    public void showSnackBarAlert(View parent, String message) {
        final Snackbar snackbar = Snackbar.make(parent, fromHtml(message), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", view -> snackbar.dismiss());
        snackbar.show();
        vibrate(ApplicationDetails.getInstance().getContext());
    }

    /**
     * Auto-dismisses after the long duration, and vibrates like the other snackbars.
     */
    public void showSnackBar(View parent, String message) {
        final Snackbar snackbar = Snackbar.make(parent, fromHtml(message), Snackbar.LENGTH_LONG);
        snackbar.show();
        vibrate(ApplicationDetails.getInstance().getContext());
    }

    /**
     * Wraps the text in a white font tag so it stays readable on the snackbar background. Android
     * N and later need the mode flag; older versions use the single-argument call.
     */
    public Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml("<font color=\"#FFFFFF\">" + html + "</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml("<font color=\"#FFFFFF\">" + html + "</font>");
        }
    }

    /**
     * Same version split as fromHtml, but wraps the text in small tags and sets no colour.
     */
    public Spanned fromHtmlSmall(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml("<small>" + html + "</small>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml("<small>" + html + "</small>");
        }
    }

    /**
     * Local date and time, with a 24-hour clock and US locale digits, for example 2024-03-05
     * 14:07:09 style output.
     */
    public String getDateTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.format(cal.getTime());
    }

    /**
     * Whole seconds since the Unix epoch, returned as a decimal string.
     */
    public String getTimeStamp() {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return "" + seconds;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog cannot be cancelled, so its single button is the only way out; the button closes
     * every activity in the task. Nothing is shown when the activity is already finishing, which
     * avoids showing a window on a dying activity.
     */
    public void showLogoutAlert(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(activity.getString(R.string.force_logout_msg));
        alertDialog.setPositiveButton(activity.getString(R.string.logout), (dialog, which) -> logout(activity));
        if (!activity.isFinishing()) {
            alertDialog.create().show();
            vibrate(activity);
        }
    }

    /**
     * finishAffinity finishes this activity and all activities below it in the same task.
     */
    private void logout(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Vibrates for 150 ms; the app needs the VIBRATE permission for this call.
     */
    public void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(150);
    }

    /**
     * Single-permission overload. Below Android M, permissions are granted at install time, so the
     * result is forced to granted and no request is made.
     */
    public boolean checkPermissions(Activity activity, String permission, int requestCode) {

        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? activity.checkSelfPermission(permission) : PackageManager.PERMISSION_GRANTED;
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                activity.requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Splits a duration into hours, minutes and seconds without zero padding, and hours are not
     * wrapped at 24. For example, 3,725,000 ms gives 1 h, 2 min and 5 s, which prints as "1:2:5".
     */
    public String convertMillisToTime(long millis) {
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        return String.format("%s:%s:%s", hours, minutes, seconds);
    }

    /**
     * Parses HH:mm:ss in UTC, so the result is the offset from midnight of the epoch day. For
     * example, "01:02:05" gives 3,725,000. Input that cannot be parsed returns 0.
     */
    public long convertTimeToMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writable only when the external storage state is exactly mounted; the read-only mounted
     * state gives false.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * A file that exists but is empty counts as not created.
     */
    public boolean isFileCreated(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists() && file.length() > 0;
    }

    /**
     * Serialises any object to JSON with Gson and overwrites the named file in app-private
     * storage. IO errors are only printed.
     */
    public void saveFileInStorage(Context context, String fileName, Object data) {
        try {
            File file = new File(context.getFilesDir(), fileName);
            FileOutputStream fOut = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(data);
            fOut.write(json.getBytes());
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The buffer is sized from the file length before reading. A missing file has length 0, and
     * its FileNotFoundException is caught, so the method returns an empty string.
     */
    public String retrieveFileContent(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            //noinspection ResultOfMethodCallIgnored
            inputStream.read(bytes);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(bytes);
    }

    /**
     * Only deletes a file that exists in the app's private files directory.
     */
    public void deleteFile(Context context, String fileName) {

        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * A UiFlip preference of "1" selects Arabic; any other value, including an absent one, selects
     * English. The method changes both the JVM default locale and this context's resources.
     */
    public void localisation(Context context) {
        String lang = getInstance().getPreference(context, "UiFlip").equalsIgnoreCase("1") ? "ar" : "en";
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns true only when the package manager reports an installer and it is one of two fixed
     * installer package names. A sideloaded install reports null and gives false.
     */
    public boolean isAppVerified(Context context) {
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    /**
     * Builds an int from the current minutes, seconds and milliseconds. For example, 12:34.567
     * formats as "1234567" and parses to 1234567. Values repeat every hour, and leading zeros are
     * lost in the parse.
     */
    public int generateUniqueId() {
        String uniqueId;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("mmssSS", Locale.US);
        uniqueId = sdf.format(cal.getTime());
        return Integer.parseInt(uniqueId);
    }

    /**
     * Returns the platform ANDROID_ID for the app's context.
     */
    public String getDeviceUniqueId() {
        return Settings.Secure.getString(ApplicationDetails.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Every view is optional, and a null view is skipped. Colours and text styles come from the
     * navigation section of the UI settings.
     */
    public void setToolbarUI(View toolbar, ImageView back, TextView title, TextView subTitle, ImageView cart, ImageView share, ImageView wishList, ImageView notification) {

        if (toolbar != null)
            toolbar.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getBackgroundColor()));
        if (back != null)
            back.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getBackButtonColor()));
        if (title != null)
            setTextViewUI(title, Constants.getInstance().getUiSettings().getNavigation().getTitle().getFontSize(),
                    Constants.getInstance().getUiSettings().getNavigation().getTitle().getTextColor(),
                    Constants.getInstance().getUiSettings().getNavigation().getTitle().getFont());
        if (subTitle != null)
            setTextViewUI(subTitle, Constants.getInstance().getUiSettings().getNavigation().getSubTitle().getFontSize(),
                    Constants.getInstance().getUiSettings().getNavigation().getSubTitle().getTextColor(),
                    Constants.getInstance().getUiSettings().getNavigation().getSubTitle().getFont());

        if (cart != null)
            cart.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getRightButton().getCartColor()));
        if (share != null)
            share.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getRightButton().getShareColor()));
        if (wishList != null)
            wishList.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getRightButton().getWishListColor()));
        if (notification != null)
            notification.setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getNavigation().getRightButton().getNotificationColor()));
    }

    /**
     * The "**" key path matches every layer, so the whole animation is tinted with the loader
     * colour. SRC_ATOP keeps each layer's alpha.
     */
    public void setLoaderViewUI(LottieAnimationView loaderUI) {

        loaderUI.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(
                        new PorterDuffColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getLoaderColor()), PorterDuff.Mode.SRC_ATOP)
                )
        );
    }

    /**
     * The retry button gets the general button style with square corners, because all its
     * overrides are null and rounding is off.
     */
    public void setErrorViewUI(TextView title, TextView description, MaterialButton retry) {

        setTextViewUI(title, Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkTitle().getFontSize(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkTitle().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkTitle().getFont());

        setTextViewUI(description, Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkDescription().getFontSize(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkDescription().getTextColor(),
                Constants.getInstance().getUiSettings().getGeneralSetting().getNetworkDescription().getFont());

        setButtonUI(retry, null, null, null, null, false);
    }

    /**
     * Each null argument falls back to the form title settings. Size and colour strings are parsed
     * here, so a value that cannot be parsed throws.
     */
    public void setTextViewUI(TextView textView, String size, String color, String font) {

        if (size != null)
            textView.setTextSize(calculateTextSize(Float.parseFloat(size)));
        else
            textView.setTextSize(calculateTextSize(Float.parseFloat(Constants.getInstance().getUiSettings().getGeneralSetting().getFormTitle().getFontSize())));

        if (color != null)
            textView.setTextColor(Color.parseColor(color));
        else
            textView.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getFormTitle().getTextColor()));

        if (font != null)
            setFont(textView, font);
        else
            setFont(textView, Constants.getInstance().getUiSettings().getGeneralSetting().getFormTitle().getFont());
    }

    /**
     * Like setTextViewUI, but null arguments fall back to the text field settings. The optional
     * underline view takes the configured underline colour.
     */
    public void setEditTextUI(EditText editText, View underline, String size, String color, String font) {

        if (size != null)
            editText.setTextSize(calculateTextSize(Float.parseFloat(size)));
        else
            editText.setTextSize(calculateTextSize(Float.parseFloat(Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFontSize())));

        if (color != null)
            editText.setTextColor(Color.parseColor(color));
        else
            editText.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getTextColor()));

        if (font != null)
            setFont(editText, font);
        else
            setFont(editText, Constants.getInstance().getUiSettings().getGeneralSetting().getFormTextField().getFont());

        if (underline != null)
            underline.setBackgroundColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getTextFieldUnderlineColor()));
    }

    /**
     * Null style arguments fall back to the general button settings. The background colour is
     * applied with MULTIPLY over the existing background. With isRoundCorners false, the radius is
     * forced to 0.
     */
    public void setButtonUI(MaterialButton materialButton, String size, String color, String font,
                            String bgColor, boolean isRoundCorners) {

        if (size != null)
            materialButton.setTextSize(calculateTextSize(Float.parseFloat(size)));
        else
            materialButton.setTextSize(calculateTextSize(Float.parseFloat(Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getFontSize())));

        if (color != null)
            materialButton.setTextColor(Color.parseColor(color));
        else
            materialButton.setTextColor(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getTextColor()));

        if (font != null)
            setFont(materialButton, font);
        else
            setFont(materialButton, Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getFont());

        if (bgColor != null)
            materialButton.getBackground().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.MULTIPLY);
        else
            materialButton.getBackground().setColorFilter(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getButton().getBackgroundColor()), PorterDuff.Mode.MULTIPLY);

        if (isRoundCorners)
            materialButton.setCornerRadius(Integer.parseInt(Constants.getInstance().getUiSettings().getGeneralSetting().getButtonCornerRadius()));
        else
            materialButton.setCornerRadius(0);

    }

    /**
     * Only codes "1", "2" and "3" change the typeface, to regular, semi bold and italic; any other
     * code leaves it as is. A null font throws, because a switch on a null String raises
     * NullPointerException.
     */
    public void setFont(TextView textView, String font) {
        switch (font) {
            case "1":
                textView.setTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_regular));
                break;
            case "2":
                textView.setTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_semi_bold));
                break;
            case "3":
                textView.setTypeface(ResourcesCompat.getFont(ApplicationDetails.getInstance().getContext(), R.font.open_sans_italic));
                break;
        }
    }

    /**
     * Type "1" treats the value as a colour, and clears any image so the background shows. Type
     * "2" loads it as an image URL with a random placeholder colour. Other types change nothing.
     */
    public void setMediaData(ImageView imageView, String type, String value) {

        switch (type) {
            case "1": // Color
                imageView.setImageDrawable(null);
                imageView.setBackgroundColor(Color.parseColor(value));
                break;
            case "2": // Image
                Glide.with(ApplicationDetails.getInstance().getContext())
                        .load(value)
                        .apply(new RequestOptions()
                                .placeholder(getInstance().getRandomColors())
                                .error(getInstance().getRandomColors()))
                        .into(imageView);
                break;
        }
    }

    /**
     * The context must be an Activity, so that its window's display metrics can be read.
     */
    public int calculateImageViewHeight(Context context, String height, String width) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height keeps the given width to height ratio across the full screen width. For
        // example, a 1080 px wide screen with height "9" and width "16" gives 1080 × 9 / 16 =
        // 607.
        float calculatedHeight = metrics.widthPixels * Float.parseFloat(height);
        calculatedHeight = calculatedHeight / Float.parseFloat(width);
        return (int) calculatedHeight;
    }

    /**
     * Loads the URL with Glide; one random placeholder colour is picked for loading and another
     * for errors.
     */
    public void setImageResource(ImageView imageView, String imgUrl) {
        Glide.with(ApplicationDetails.getInstance().getContext())
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(getInstance().getRandomColors())
                        .error(getInstance().getRandomColors()))
                .into(imageView);
    }

    /**
     * Picks one of the configured placeholder colours at random on each call. An empty list
     * throws, because nextInt(0) is illegal.
     */
    public Drawable getRandomColors() {
        ArrayList<UiSettingsBean.UISettings.GeneralSetting.PlaceHolderColors> placeHolderColors =
                Constants.getInstance().getUiSettings().getGeneralSetting().getPlaceHolderColors();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(placeHolderColors.get(new Random().nextInt(placeHolderColors.size())).getColor()));
        return drawable;
    }

    /**
     * Compares the string's length with the given minimum; for example, "abc" with 4 returns true.
     */
    public boolean isSmallerThan(String password, int i) {
        return (password.length() < i);
    }

    /**
     * Valid input has at least 8 characters, including one uppercase letter, one digit and one of
     * the listed symbols. For example, "Secret1!" passes and "secret1!" fails.
     */
    public boolean isPasswordInvalid(String string) {
        Pattern ps = Pattern.compile("^(?=.*?[A-Z])(?=.*?[0-9])(?=.*?[#?!@$%^&*-]).{8,}$");
        return !ps.matcher(string).matches();
    }

    /**
     * The local map in LocalLike wins over the server flag. If the product is already stored, its
     * stored status is returned. Otherwise the server flag "1" is saved and gives true, while any
     * other flag gives false and saves nothing. For example, a product stored as "0" stays unliked
     * even when likeFlag is "1".
     */
    public boolean isFavourite(String productId, String likeFlag) {
        HashMap<String, String> map;
        if (getInstance().isBlankString(getInstance().getPreference(ApplicationDetails.getInstance().getContext(), "LocalLike")))
            map = new HashMap<>();
        else {
            Gson gson = new Gson();
            map = gson.fromJson(getInstance().getPreference(ApplicationDetails.getInstance().getContext(), "LocalLike"),
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
        }
        if (map.containsKey(productId)) {
            String status = map.get(productId);
            return status.equalsIgnoreCase("1");
        } else {
            if (likeFlag.equalsIgnoreCase("1")) {
                map.put(productId, likeFlag);
                setPreference(ApplicationDetails.getInstance().getContext(), "LocalLike", new Gson().toJson(map));
                return true;
            } else
                return false;
        }
    }

    /**
     * Swaps between the filled and outline heart icons and tints each with its colour.
     */
    public void setFavouriteIcon(ImageView imageView, boolean isFav, String favColor, String unFavColor) {
        if (isFav) {
            imageView.setImageResource(R.drawable.ic_selected_favorite);
            imageView.setColorFilter(Color.parseColor(favColor));
        } else {
            imageView.setImageResource(R.drawable.ic_outline_favorite);
            imageView.setColorFilter(Color.parseColor(unFavColor));
        }
    }

    /**
     * The icon stays the same in both states; only the tint colour shows whether the item is in
     * the cart.
     */
    public void setCartIcon(ImageView imageView, boolean isAdded, String favColor, String unFavColor) {
        if (isAdded) {
            imageView.setImageResource(R.drawable.ic_add_to_cart);
            imageView.setColorFilter(Color.parseColor(favColor));
        } else {
            imageView.setImageResource(R.drawable.ic_add_to_cart);
            imageView.setColorFilter(Color.parseColor(unFavColor));
        }
    }

    /**
     * Computes the diagonal in inches from the real pixel size and the dpi on each axis. For
     * example, 1080×2340 px at 400 dpi gives √(2.7² + 5.85²) ≈ 6.44, returned as "6.4". Any
     * failure, including the reflective getRealSize call, leaves the value at 0 and returns "0.0".
     */
    public String getDeviceScreenSize(Activity activity) {
        double x = 0, y = 0;
        double screenInches = 0;
        try {

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            Point size = new Point();
            // getRealSize is called by reflection; it reports the full display, including system
            // bars, unlike the metrics above.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, size);
            int realWidth = size.x;
            int realHeight = size.y;

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            x = Math.pow(realWidth / dm.xdpi, 2);
            y = Math.pow(realHeight / dm.ydpi, 2);

            screenInches = Math.sqrt(x + y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.US, "%.1f", screenInches);
    }

    /**
     * Finds the first font size range that contains the stored DeviceSize, and grows the size by
     * that range's percentage. For example, a size of 14 on a 6.5 inch device whose range holds 10
     * gives 14 + 0.10 × 14 = 15.4. If no size is stored or any step throws, the size is returned
     * unchanged.
     */
    public float calculateTextSize(float size) {
        try {
            String value = Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(), "DeviceSize");
            float onBoardingDeviceSize = Float.parseFloat(value);
            ArrayList<UiSettingsBean.UISettings.FontSizeAndroid> fontSize = Constants.getInstance().getUiSettings().getFontSizeAndroid();
            for (int i = 0; i < fontSize.size(); i++) {
                if (onBoardingDeviceSize >= fontSize.get(i).getRangeMin() && onBoardingDeviceSize <= fontSize.get(i).getRangeMax()) {
                    float percentage = fontSize.get(i).getSize();
                    size = size + (percentage / 100) * size;
                    break;
                }
            }
        } catch (Exception ignore) {
        }
        return size;
    }

    /**
     * Returns "M" below 7 inches and "T" from 7 up. A DeviceSize preference that is missing or not
     * numeric throws here, because this method has no catch.
     */
    public String getDeviceType() {
        String deviceType = "M";
        float deviceSize = Float.parseFloat(getPreference(ApplicationDetails.getInstance().getContext(), "DeviceSize"));
        if (deviceSize >= 7) { // 7 inch and above is treated as a tablet
            deviceType = "T";
        }
        return deviceType;
    }

    /**
     * The context must be an Activity for Alerter. Title and text use the error banner settings.
     * The device vibrates through Alerter's own setting and again through vibrate.
     */
    public void showBanner(Context context, String title, String message) {
        Alerter.create((Activity) context)
                .setTitle(title)
                .setText(message)
                .setBackgroundColorInt(Color.parseColor(Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerBackgroundColor()))
                .setTitleUiSettings(
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFontSize(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getTextColor(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerTitle().getFont())
                .setTextUiSettings(
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFontSize(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getTextColor(),
                        Constants.getInstance().getUiSettings().getGeneralSetting().getErrorBannerMsg().getFont())
                .hideIcon()
                .enableVibration(true)
                .show();
        Utility.getInstance().vibrate(context);
    }

    /**
     * Tints every compound drawable that is set (left, top, right, bottom). SRC_IN replaces the
     * drawable's colours while keeping its shape.
     */
    public void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Matching ignores case, because both strings are lowercased, and Pattern.quote makes the
     * highlight text literal. Each match gets a colour span and a bold span. For example, "Blue
     * Shirt" with "shirt" marks characters 5 to 10. A null highlight returns the plain text.
     */
    public SpannableStringBuilder spannableTextView(String mainText, String highLightText, String highlightColor) {
        SpannableStringBuilder span = new SpannableStringBuilder(mainText);
        if (highLightText != null) {
            Pattern pattern = Pattern.compile(Pattern.quote(highLightText.toLowerCase()));
            Matcher matcher = pattern.matcher(mainText.toLowerCase());
            while (matcher.find()) {
                ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(Color.parseColor(highlightColor));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                span.setSpan(foreColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(boldSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Builds a non-cancellable popup with a transparent window, styles it from popupUISettings,
     * and fills a two-column grid of buttons through ButtonsAdapter. The dialog is kept in the
     * static field, and it is shown only when the activity is not finishing; it is returned either
     * way.
     */
    public Dialog showComponentDialog(Activity activity, String compType, PopupData popupData,
                                      PopupUISettings popupUISettings,
                                      OnRecyclerClickListener onRecyclerClickListener, boolean isShowClose) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_popup);
        dialog.setCancelable(false);
        MaterialCardView cvMain = dialog.findViewById(R.id.cv_main);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView tvDescription = dialog.findViewById(R.id.tv_dialog_description);
        ImageView ivLogo = dialog.findViewById(R.id.iv_dialog_logo);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView rvButtons = dialog.findViewById(R.id.recycler_buttons);

        if (isShowClose)
            ivClose.setVisibility(View.VISIBLE);
        else
            ivClose.setVisibility(View.INVISIBLE);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        rvButtons.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A last button left alone in its row spans both columns
                if ((i + 1) % 2 == 0 || popupData.getButtons().size() - 1 != i) {
                    if (i % 1 == 0) {
                        return 1;
                    }
                    return 2;
                } else
                    return 2;
            }
        });
        // Adds a 3 px top gap to every button and a right gap to left-column buttons, matching the
        // span rule above.
        rvButtons.addItemDecoration(new SpacesItemDecoration(3));

        cvMain.setCardBackgroundColor(Color.parseColor(popupUISettings.getBackgroundColor()));
        // The corner radius string is parsed as a float and used directly as the card radius.
        cvMain.setRadius(Float.parseFloat(popupUISettings.getRoundCornerRadious()));
        ivClose.setColorFilter(Color.parseColor(popupUISettings.getCloseIconColor()));
        Utility.getInstance().setTextViewUI(tvTitle,
                popupUISettings.getTitle().getFontSize(),
                popupUISettings.getTitle().getTextColor(),
                popupUISettings.getTitle().getFont());
        Utility.getInstance().setTextViewUI(tvDescription,
                popupUISettings.getDescription().getFontSize(),
                popupUISettings.getDescription().getTextColor(),
                popupUISettings.getDescription().getFont());
        tvTitle.setText(popupData.getTitle());
        tvDescription.setText(popupData.getDescription());
        Utility.getInstance().setImageResource(ivLogo, popupData.getImg());

        // Close only dismisses the dialog; button clicks go to onRecyclerClickListener through the
        // adapter.
        ivClose.setOnClickListener(view -> dialog.dismiss());

        ButtonsAdapter listAdapter = new ButtonsAdapter(activity, compType, popupData.getButtons(),
                popupUISettings, onRecyclerClickListener);
        rvButtons.setAdapter(listAdapter);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Dismisses the dialog stored by showComponentDialog. It must follow that call, because the
     * static field is null before it.
     */
    public void closeComponentDialog(Activity activity) {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Decodes the file into a bitmap and re-encodes it as JPEG at quality 50 before Base64, so the
     * output is smaller and lossy. Base64.DEFAULT inserts line breaks. Any failure, such as an
     * undecodable file, returns an empty string.
     */
    public String convertImageToBase64(String imagePath) {
        String encodedImage = "";
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * Encodes the raw file bytes without re-compressing, reading in 10 KB chunks. A missing file
     * leaves the stream null, so nothing is read and an empty encoding is returned.
     */
    public String ConvertImageToBase64New(String imagepath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(imagepath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        byte[] buffer = new byte[10240];
        ByteArrayOutputStream output64 = new ByteArrayOutputStream();
        int bytesRead;
        try {
            if (inputStream != null) {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output64.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(output64.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Spacing rule for the two-column popup button grid. Every item gets mSpace on top.
     * Left-column items get mSpace on the right unless they are the last item, which spans both
     * columns. Right-column items get no right gap. For example, with three items, position 0 has
     * right 3, and positions 1 and 2 have right 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, used for both the top and right offsets.
         */
        private final int mSpace;

        public SpacesItemDecoration(int space) {
            this.mSpace = space;
        }


        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = mSpace;
            if ((parent.getChildAdapterPosition(view) + 1) % 2 == 0) {
                // Right side of the even column
                outRect.right = 0;
            } else if (state.getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                // Last position of the odd column
                outRect.right = 0;
            } else if ((parent.getChildAdapterPosition(view) + 1) % 2 != 0) {
                // Odd column
                outRect.right = mSpace;
            }
        }


    }

    /**
     * Does nothing offline. Otherwise it fetches the messaging token asynchronously and, on
     * success, registers it together with the customer id, the platform name and ANDROID_ID. The
     * call's success and failure results are both ignored.
     */
    public void callRegisterDeviceApi(Context context) {
        if (Utility.getInstance().isNetworkAvailable(context)) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult();
                            getInstance().showLog("FireBase Token: " + token);
                            APIService.getInstance().getBaseUrl()
                                    .registerDevice_api("deviceregister",
                                            Constants.getInstance().getCustomerID(),
                                            "android",
                                            getDeviceUniqueId(),
                                            token)
                                    .enqueue(new APICallBack<SuccessBean>() {
                                        @Override
                                        protected void onSuccess(SuccessBean response_SUCCESS) {
                                        }

                                        @Override
                                        protected void onFailure(String code, String message) {
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Same minute, second and millisecond stamp as generateUniqueId, but kept as a string, so
     * leading zeros survive; for example, "050789" stays as is.
     */
    public String generateTempProductId() {
        String tempProductId;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("mmssSS", Locale.US);
        tempProductId = sdf.format(cal.getTime());
        return tempProductId;
    }

    /**
     * For a guest, counts the entries in the LocalCart JSON whose cart flag is "1". For a
     * signed-in user, shows the stored CartCount. The badge is visible only for a positive count,
     * and a non-numeric stored count throws in Integer.valueOf.
     */
    public void displayMyCartCount(CircularTextView tvCount) {
        int count = 0;
        String cartCount;
        if (Constants.getInstance().isGuestUser()) {
            ArrayList<AddToCartBean> localCart = new ArrayList<>();
            ArrayList<AddToCartBean> cartArbBean;
            cartArbBean = getInstance().isBlankString(getPreference(ApplicationDetails.getInstance().getContext(), "LocalCart")) ?
                    new ArrayList<>() : new Gson().fromJson(getPreference(ApplicationDetails.getInstance().getContext(), "LocalCart"),
                    new TypeToken<ArrayList<AddToCartBean>>() {
                    }.getType());
            if (cartArbBean != null && cartArbBean.size() > 0) {
                localCart.addAll(cartArbBean);
            }
            for (AddToCartBean cart : localCart) {
                if (cart.getCartFlag().equalsIgnoreCase("1")) {
                    count = count + 1;
                }
            }
            cartCount = String.valueOf(count);
        } else {
            cartCount = getPreference(ApplicationDetails.getInstance().getContext(), "CartCount");
        }
        if (!isBlankString(cartCount) && Integer.valueOf(cartCount) > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(cartCount);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isAddedToCart(String variantId, String pId) {
        return false;
    }

    /**
     * For a guest, the count is the liked products in LocalLike (value "1") plus every entry in
     * LocalMoveToWishList. For example, 2 liked products and 1 moved entry show 3. For a signed-in
     * user, the stored WishListCount is shown, and the badge hides when the count is not positive.
     */
    public void displayWishlistCount(CircularTextView tvCount) {
        String cartCount;
        if (Constants.getInstance().isGuestUser()) {
            ArrayList<AddToCartBean> localWishlist = new ArrayList<>();
            HashMap<String, String> map =
                    getInstance().isBlankString(getInstance().getPreference(ApplicationDetails.getInstance().getContext(),
                            "LocalLike")) ? new HashMap<>() :
                            new Gson().fromJson(getInstance().getPreference(ApplicationDetails.getInstance().getContext(),
                                            "LocalLike"),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue().equals("1")) {
                        ArrayList<AddToCartBean.VarientQuery> list = new ArrayList<>();
                        // Liked products are wrapped as placeholder cart beans carrying only the
                        // product id, so both sources can be counted in one list.
                        list.add(new AddToCartBean().new VarientQuery("", ""));
                        localWishlist.add(new AddToCartBean(entry.getKey(), "", "", "",
                                "", "", "", "", list));
                    }
                }
            }
            ArrayList<AddToCartBean> moveToWrlHashMap =
                    getInstance().isBlankString(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(),
                            "LocalMoveToWishList")) ? new ArrayList<>() :
                            new Gson().fromJson(Utility.getInstance().getPreference(ApplicationDetails.getInstance().getContext(),
                                            "LocalMoveToWishList"),
                                    new TypeToken<ArrayList<AddToCartBean>>() {
                                    }.getType());
            if (moveToWrlHashMap != null && moveToWrlHashMap.size() > 0) {
                localWishlist.addAll(moveToWrlHashMap);
            }
            cartCount = String.valueOf(localWishlist.size());
        } else {
            cartCount = getPreference(ApplicationDetails.getInstance().getContext(), "WishListCount");
        }
        if (!isBlankString(cartCount) && Integer.valueOf(cartCount) > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(cartCount);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A stroke is set only when strokeEnabled is "1", converting the dp width to pixels; for
     * example, "1" at density 2.0 gives 2 px. When cardElevation is "1", the elevation comes from
     * the _2sdp dimension, and cardElevatedStrokeColor replaces the stroke colour, because it is
     * applied after the stroke block.
     */
    public void setCardView(Context context, MaterialCardView cardView, String strokeWidth, String strokeEnabled,
                            String strokeColor, String cardElevation, String cardElevatedStrokeColor) {
        if (strokeEnabled.equalsIgnoreCase("1")) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(strokeWidth), metrics);
            cardView.setStrokeColor(Color.parseColor(strokeColor));
            cardView.setStrokeWidth(pixels);
        }
        if (cardElevation.equalsIgnoreCase("1")) {
            float elevation = context.getResources().getDimension(R.dimen._2sdp);
            cardView.setCardElevation(elevation);
            cardView.setStrokeColor(Color.parseColor(cardElevatedStrokeColor));
        }
    }

}
