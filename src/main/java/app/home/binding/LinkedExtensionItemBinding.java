/*
 * Binding base for R.layout.item_linked_extension. It holds an icon ImageView and a name TextView
 * plus two nullable inputs: a SimpleExtension and an ExtensionSelectListener kept in the field
 * named device. Subclasses implement the two abstract setters, and the static inflate methods
 * create instances through ViewDataBinding.inflateInternal.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rensarex.ExtensionSelectListener;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.SimpleExtension;

public abstract class LinkedExtensionItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView nameView;

    /**
     * The two views are stored as given, with no null check; localFieldCount goes to
     * ViewDataBinding.
     */
    protected LinkedExtensionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    @Nullable
    protected SimpleExtension extension;
    /**
     * Typed as ExtensionSelectListener; setDevice is the setter that supplies it.
     */
    @Nullable
    protected ExtensionSelectListener device;

    public abstract void setExtension(@Nullable SimpleExtension extension);

    public abstract void setDevice(@Nullable ExtensionSelectListener device);

	/**
	 * Passes DataBindingUtil.getDefaultComponent() on to the four-argument overload.
	 */
	public static LinkedExtensionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
	public static LinkedExtensionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast assumes the layout's binding is a LinkedExtensionItemBinding subtype; any other
		// type throws ClassCastException.
		return (LinkedExtensionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_linked_extension, root, attachToRoot, bindingComponent);
	}
}
