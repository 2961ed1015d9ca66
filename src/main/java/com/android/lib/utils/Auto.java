/*
 * Fills annotated fields by reflection. injectViews scans the fields declared on the holder's
 * class and on its direct superclass. For each field marked Initialize or Click, it takes the view
 * id from the annotation, or from a same-named static int field on res when that id is 0. It then
 * calls the finder's public findViewById(int), stores the result in the field, and gives Click
 * fields the passed listener. injectServices fills each Service field with a new instance of its
 * type. Both return at once on null targets, and any failed lookup is thrown to the caller.
 */
package com.android.lib.utils;

import com.android.lib.annotation.Service;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Auto {
    /**
     * Off by default. When true, each annotated field logs through Timber whether a listener was
     * set, skipped or null.
     */
    private static boolean debug = false;

    public static void injectViews(final Class<?> res, final Object viewFinder, final Object holder,
                                   android.view.View.OnClickListener clickListener,
                                   String devInstrumentName) throws Exception {
        if (viewFinder == null || holder == null) return;
        String viewFindCategory;
        if (devInstrumentName == null) {
            viewFindCategory = "findViewById/" + viewFinder.getClass().getSimpleName();
        } else {
            viewFindCategory = "findViewById/" + devInstrumentName;
        }

        final Class<?> finderClazz = viewFinder.getClass();
        final Class<?> holderClazz = holder.getClass();
        // getMethod also finds inherited public methods, so any finder with a public
        // findViewById(int) works. Any other finder fails here with NoSuchMethodException before a
        // field is touched.
        final Method findViewById = finderClazz.getMethod("findViewById", int.class);

        Field[] fields = holderClazz.getDeclaredFields();

        // Only one superclass level is scanned, so fields declared further up the hierarchy are
        // never injected.
        Field[] superFileds = holderClazz.getSuperclass().getDeclaredFields();
        List<Field> allFileds = new ArrayList<>();
        for (Field field : fields) {
            allFileds.add(field);
        }
        for (Field field : superFileds) {
            allFileds.add(field);
        }
        for (Field field : allFileds) {
            if (field.isAnnotationPresent(com.android.lib.annotation.Initialize.class)
                    || field.isAnnotationPresent(com.android.lib.annotation.Click.class)) {
                int viewId;
                // When a field carries both annotations, the Initialize id wins.
                if (field.isAnnotationPresent(com.android.lib.annotation.Initialize.class)) {
                    viewId = field.getAnnotation(com.android.lib.annotation.Initialize.class).value();
                } else if (field.isAnnotationPresent(com.android.lib.annotation.Click.class)) {
                    viewId = field.getAnnotation(com.android.lib.annotation.Click.class).value();

                } else {
                    viewId = 0;
                }
                // Example: a field named title with a bare annotation reads res's static int field
                // title. If res has no such field, NoSuchFieldException propagates.
                if (viewId == 0) {
                    // no id in the annotation: look up the static id field named like the holder field
                    viewId = res.getDeclaredField(field.getName()).getInt(null);
                }

                // Needed so that private holder fields can be written.
                field.setAccessible(true);
                Object view = findViewById.invoke(viewFinder, viewId);
                try {
                    // A null view is still stored here before the check below throws. A view of
                    // the wrong type raises IllegalArgumentException, which is rethrown with the
                    // field and view class names.
                    field.set(holder, view);
                } catch (IllegalArgumentException e) {
                    throw new Exception(field.getName()
                            + "：" + view.getClass().getSimpleName()
                            + " not instanceof " + field.getType().getSimpleName());
                }
                if (view == null) {
                    throw new Exception(field.getName() + " not init instance");
                }

                String view_cls_name = view.getClass().getSimpleName();
                String view_field_name = field.getName();
                // Fields marked only with Initialize stop here and get no listener.
                if (field.getAnnotation(com.android.lib.annotation.Click.class) == null) {
                    // 没有设置click属性，结束
                    if (debug) {
                        Timber.d("[%s]%s--setListener:[%s]", view_cls_name, view_field_name, "NO");
                    }
                    continue;
                }
                if (clickListener == null) {
                    // 已设置click属性，但传入的 clickListener 为 null
                    if (debug) {
                        Timber.d("[%s]%s--setListener:[%s]", view_cls_name, view_field_name, "NULL");
                    }
                    continue;
                }
                // setOnClickListener is looked up on the view's runtime class, so it must be
                // public there.
                Method m = view.getClass().getMethod("setOnClickListener", android.view.View.OnClickListener.class);
                m.invoke(view, clickListener);
                if (debug) {
                    Timber.d("[%s]%s--setListener:[%s]", view_cls_name, view_field_name, clickListener.getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * Only fields declared directly on the host's class are scanned, not superclass fields. Each
     * call replaces existing values with fresh instances, and a type without an accessible
     * no-argument constructor makes newInstance throw.
     */
    public static void injectServices(Object serviceHost) throws Exception {
        if (serviceHost == null) return;

        Field[] fields = serviceHost.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Service.class)) {
                field.setAccessible(true);
                Class<?> nclazz = field.getType();
                field.set(serviceHost, nclazz.newInstance());
            }
        }
    }
}
