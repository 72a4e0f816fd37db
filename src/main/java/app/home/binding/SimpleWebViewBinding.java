/*
 * View binding for activity_simple_webview, holding its LinearLayout root, a MyWebView and a
 * FrameLayout. Both inflate overloads end in bind, which resolves the two children by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.MyWebView;

public final class SimpleWebViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyWebView web;

    @NonNull
    public final FrameLayout webFrame;

    private SimpleWebViewBinding(@NonNull LinearLayout rootView, @NonNull MyWebView web,
                                 @NonNull FrameLayout webFrame) {
        this.rootView = rootView;
        this.web = web;
        this.webFrame = webFrame;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is never attached and no parent is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach is done by hand after inflation; with a null parent and attachToParent true,
        // addView throws.
        View root = inflater.inflate(R.layout.activity_simple_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is web then webFrame; id is updated before each lookup so the error names
        // the failing one.
        missingId: {
            id = R.id.web;
            MyWebView web = ViewBindings.findChildViewById(rootView, R.id.web);
            if (web == null) {
                break missingId;
            }

            id = R.id.webFrame;
            FrameLayout webFrame = ViewBindings.findChildViewById(rootView, R.id.webFrame);
            if (webFrame == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SimpleWebViewBinding((LinearLayout) rootView, web, webFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
