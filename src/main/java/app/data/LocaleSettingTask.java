/*
 * Builds a report for a holder and then passes the holder to its host's consumer. The kind field
 * picks one of two parallel branches: TaskHost with ConfigHolder, or ModuleLoader with
 * ComponentHolder. Each branch sets the holder slot's kind, chooses a label or "NA", copies
 * identity fields from the host into a new ReportData and attaches the system locale tags. Those
 * tags are computed once per host class under that class's lock, cached in a static field and
 * reused by every later run.
 */
package app.data;

import android.content.res.Resources;
import base.Checks;
import base.Marker;
import module.Component;
import vision.mlkit.ComponentHolder;
import module.ComponentKind;
import module.ComponentSettings;
import vision.mlkit.ModuleLoader;
import module.ModuleVersion;
import module.TagCursor;
import module.TagList;
import module.TagListBuilder;
import module.TagLists;
import shared.Markers;
import slots.ComponentSlot;
import v4.ConfigLocales;
import v4.Locales;

import java.util.Locale;

public final class LocaleSettingTask implements Runnable {
    /**
     * Zero selects the TaskHost branch of run; any other value selects the ModuleLoader branch.
     */
    public final int kind;
    /**
     * Cast to the host of the chosen branch, so it must be a TaskHost when kind is 0 and a
     * ModuleLoader otherwise.
     */
    public final Object target;
    /**
     * The holder; it must be a ConfigHolder when kind is 0 and a ComponentHolder otherwise, or run
     * fails with ClassCastException.
     */
    public final Object context;
    public final Enum type;
    public final String tag;

    public LocaleSettingTask(Object target, Object context, Enum typeValue, String str, int i) {
        this.kind = i;
        this.target = target;
        this.context = context;
        this.type = typeValue;
        this.tag = str;
    }

    // Fills in the report for the holder, including the cached system locale tags, and hands the holder on.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskHost host = (TaskHost) this.target;
                TaskContext holder = (TaskContext) this.context;
                TaskSettings form = (TaskSettings) this.type;
                String str = this.tag;
                // Calling getClass on a null host throws NullPointerException here, before any
                // holder state is changed.
                host.getClass();
                ConfigHolder configHolder = (ConfigHolder) holder;
                ConfigSlot deferredBuilder = configHolder.slot;
                // The slot's kind is set before its value is read, so it changes even when the
                // label falls back to "NA".
                deferredBuilder.kind = form;
                ConfigPayload settings = (ConfigPayload) deferredBuilder.value;
                String imageFormat2;
                // The label comes from the slot's settings only when they exist and carry a
                // non-empty label; null settings, a null label or "" all give "NA".
                if (settings != null) {
                    int versionValue = ReportVersion.value;
                    imageFormat2 = settings.label;
                    if (imageFormat2 != null && !imageFormat2.isEmpty()) {
                        Checks.checkNotEmpty(imageFormat2);
                    } else {
                        imageFormat2 = "NA";
                    }
                } else {
                    imageFormat2 = "NA";
                }
                ReportData report = new ReportData();
                report.packageName = host.packageName;
                report.appCheckId = host.appCheckId;
                LanguageTags locales;
                // Locking on TaskHost.class lets only one task build the cache while the others
                // wait and then read the finished list. Once set, the list is reused as is, so a
                // later system locale change is not read again here.
                synchronized (TaskHost.class) {
                    locales = TaskHost.locales;
                    if (locales == null) {
                        // Locales come from the system-wide Resources configuration rather than
                        // from an app's own context.
                        Locales build = ConfigLocales.fromConfiguration(Resources.getSystem().getConfiguration());
                        LocaleListBuilder builder = new LocaleListBuilder();
                        for (int i2 = 0; i2 < build.size(); i2++) {
                            Locale locale = build.get(i2);
                            Marker marker = Markers.DEFAULT;
                            // toLanguageTag gives a BCP 47 tag; for example, a Locale for English
                            // in the United States becomes "en-US".
                            builder.add(locale.toLanguageTag());
                        }
                        locales = builder.build();
                        TaskHost.locales = locales;
                    }
                }
                report.locales = locales;
                report.enabled = Boolean.TRUE;
                report.label = imageFormat2;
                report.tag = str;
                // The fallback task's value wins when present; otherwise the value is taken from
                // options.
                report.optionValue = host.fallbackTask.isPresent() ? (String) host.fallbackTask.get() : host.options.get();
                // Masking with Integer.MAX_VALUE clears only the sign bit, so 10 stays 10.
                report.code = Integer.valueOf(10).intValue() & Integer.MAX_VALUE;
                report.dynamiteVersion = host.dynamiteVersion;
                configHolder.report = report;
                host.config.accept(holder);
                return;
            }
            default: {
                ModuleLoader moduleLoader = (ModuleLoader) this.target;
                Component component = (Component) this.context;
                ComponentKind componentKind = (ComponentKind) this.type;
                String str2 = this.tag;
                moduleLoader.getClass();
                ComponentHolder componentHolder = (ComponentHolder) component;
                ComponentSlot componentSlot = componentHolder.executor;
                componentSlot.kind = componentKind;
                ComponentSettings componentSettings = (ComponentSettings) componentSlot.value;
                String imageFormat5;
                if (componentSettings != null) {
                    int versionValue = ModuleVersion.value;
                    imageFormat5 = componentSettings.label;
                    if (imageFormat5 != null && !imageFormat5.isEmpty()) {
                        Checks.checkNotEmpty(imageFormat5);
                    } else {
                        imageFormat5 = "NA";
                    }
                } else {
                    imageFormat5 = "NA";
                }
                ReportData report2 = new ReportData();
                report2.packageName = moduleLoader.packageName;
                report2.appCheckId = moduleLoader.appCheckId;
                TagList tagList;
                // This cache lives in ModuleLoader.sharedLoader, apart from TaskHost.locales, so
                // each branch builds and keeps its own list once.
                synchronized (ModuleLoader.class) {
                    tagList = ModuleLoader.sharedLoader;
                    if (tagList == null) {
                        Locales build2 = ConfigLocales.fromConfiguration(Resources.getSystem().getConfiguration());
                        TagListBuilder tagBuilder = new TagListBuilder();
                        for (int i4 = 0; i4 < build2.size(); i4++) {
                            Locale locale2 = build2.get(i4);
                            Marker marker2 = Markers.DEFAULT;
                            String languageTag = locale2.toLanguageTag();
                            // A null tag throws NullPointerException here instead of being stored.
                            languageTag.getClass();
                            // Makes room for one more item, stores the tag at index size and then
                            // advances size, which appends the tags in locale order.
                            tagBuilder.ensureCapacity(tagBuilder.size + 1);
                            tagBuilder.items[tagBuilder.size] = languageTag;
                            tagBuilder.size = tagBuilder.size + 1;
                        }
                        // The builder is marked frozen before its array and count are handed to
                        // the list.
                        tagBuilder.frozen = true;
                        Object[] items = tagBuilder.items;
                        int count = tagBuilder.size;
                        TagCursor emptyCursor = TagLists.EMPTY_CURSOR;
                        // With no system locales, the shared TagList.EMPTY is used instead of a
                        // new list.
                        if (count == 0) {
                            tagList = TagList.EMPTY;
                        } else {
                            tagList = new TagList(count, items);
                        }
                        ModuleLoader.sharedLoader = tagList;
                    }
                }
                report2.locales = tagList;
                report2.enabled = Boolean.TRUE;
                report2.label = imageFormat5;
                report2.tag = str2;
                report2.optionValue = moduleLoader.fallbackTask.isPresent() ? (String) moduleLoader.fallbackTask.get() : moduleLoader.options.get();
                report2.code = Integer.valueOf(10).intValue() & Integer.MAX_VALUE;
                report2.dynamiteVersion = moduleLoader.dynamiteVersion;
                // In this branch the report goes into the holder's builder field, and only after
                // that is the holder passed on.
                componentHolder.builder = report2;
                moduleLoader.config.accept(component);
                return;
            }
        }
    }
}
