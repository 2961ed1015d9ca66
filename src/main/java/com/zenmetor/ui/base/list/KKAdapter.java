package com.zenmetor.ui.base.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmetor.ui.base.list.uiinter.UiOperate;
import com.zenmetor.ui.item.view.AbsCoverImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over {@link KKBean}s: each bean is shown by the {@link KKView} class it names
 * (made through its (Context) constructor).
 */
public class KKAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<KKBean> beans = new ArrayList<>();
    private UiOperate uiOperate;
    /** Handed to cover rows ({@link AbsCoverImpl#attachParent}). */
    private Object extra;

    public KKAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<KKBean> getBeans() {
        return beans;
    }

    /** The list the adapter shows (the same list as {@link #getBeans()}). */
    public ArrayList<KKBean> getBeanList() {
        return beans;
    }

    public ArrayList<KKBean> getAdapterList() {
        return beans;
    }

    public ArrayList<KKBean> getCachedList() {
        return beans;
    }

    public void setBeans(List<? extends KKBean> list) {
        beans = list == null ? new ArrayList<KKBean>() : new ArrayList<KKBean>(list);
    }

    public void addBeans(List<? extends KKBean> list) {
        if (list != null) {
            beans.addAll(list);
        }
    }

    public UiOperate getUiOperate() {
        return uiOperate;
    }

    public void setUiOperate(UiOperate uiOperate) {
        this.uiOperate = uiOperate;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KKBean bean = beans.get(position);
        String className = bean.resolveViewClassName();
        KKView view;
        if (convertView instanceof KKView && convertView.getClass().getName().equals(className)) {
            view = (KKView) convertView;
        } else {
            view = createView(className);
        }
        view.bindObj(uiOperate);
        if (view instanceof AbsCoverImpl) {
            ((AbsCoverImpl) view).attachParent(extra);
        }
        view.dataBind(bean);
        return view;
    }

    private KKView createView(String className) {
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(Context.class);
            return (KKView) constructor.newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("no item view " + className + " for the list", e);
        }
    }
}
