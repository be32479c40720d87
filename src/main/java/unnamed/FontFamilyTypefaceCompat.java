/*
 * Builds Typefaces by reaching the platform's hidden android.graphics.FontFamily class through
 * reflection. The static initializer looks up the class, its constructor, addFontWeightStyle and
 * Typeface.createFromFamiliesWithDefault a single time, and isSupported reports whether that
 * succeeded. Both creation paths follow the same order: make an empty family, add one buffer per
 * font, then wrap the family in a one-element array and turn it into a Typeface. A reflective
 * failure or a missing buffer at any step yields null rather than an exception. The helpers use
 * the static handles without checking them, so callers should check isSupported first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Implementations of {@link Typeface} creation methods that work by calling into the hidden
 * android.graphics.FontFamily API through reflection.
 */
public class FontFamilyTypefaceCompat extends TypefaceCompatBase {
    public static final Class<?> fontFamilyClass;
    public static final Constructor<?> fontFamilyConstructor;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class<?> fontFamilyClassLocal = null;
        Constructor<?> fontFamilyConstructorLocal = null;
        Method addFontWeightStyleMethodLocal = null;
        Method createFromFamiliesWithDefaultMethodLocal = null;

        try {
            fontFamilyClassLocal = Class.forName("android.graphics.FontFamily");
            fontFamilyConstructorLocal = fontFamilyClassLocal.getConstructor();
            addFontWeightStyleMethodLocal = fontFamilyClassLocal.getMethod("addFontWeightStyle",
                new Class[]{ByteBuffer.class, int.class, List.class, int.class, boolean.class});

            // getMethod needs the FontFamily[] array class, which is only known at runtime; making
            // a one-element array and taking its class yields it.
            final Class<?> familyArray = Array.newInstance(fontFamilyClassLocal, 1).getClass();
            createFromFamiliesWithDefaultMethodLocal = Typeface.class.getMethod(
                "createFromFamiliesWithDefault", familyArray);

        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // A failure partway through resets all four handles, so a partial lookup never leaves
            // some handles set, and isSupported then sees null.
            fontFamilyClassLocal = null;
            fontFamilyConstructorLocal = null;
            addFontWeightStyleMethodLocal = null;
            createFromFamiliesWithDefaultMethodLocal = null;
        }

        // The handles are assigned here from locals because a static final must be definitely
        // assigned exactly once, which assigning inside both try and catch would not allow.
        fontFamilyConstructor = fontFamilyConstructorLocal;
        fontFamilyClass = fontFamilyClassLocal;
        addFontWeightStyleMethod = addFontWeightStyleMethodLocal;
        createFromFamiliesMethod = createFromFamiliesWithDefaultMethodLocal;
    }

    public static boolean isSupported() {
        return addFontWeightStyleMethod != null;
    }

    /**
     * Returns null if the constructor cannot be invoked, and both callers treat that as failure.
     */
    public static Object newFamily() {
        try {
            return fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException
                | InvocationTargetException e) {
            return null;
        }
    }

    public static boolean addFontWeightStyle(Object family,
                                             ByteBuffer buffer, int ttcIndex, int weight,
                                             boolean style) {
        try {
            // The null fills the List parameter, so no variation settings are passed; the boxed
            // Boolean result is unboxed into the return value.
            return (Boolean) addFontWeightStyleMethod.invoke(family, buffer, ttcIndex, null, weight,
                style);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    public static Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The hidden method takes an array of families, so the single family goes into slot 0
            // of a new array.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, family);
            // Invoked with a null receiver because createFromFamiliesWithDefault is static.
            return (Typeface) createFromFamiliesMethod.invoke(null, familyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Creates a Typeface from multiple type sources, as defined by the FontFamily xml tag.
     */
    @Override
    public Typeface createFromFontFamilyFilesResourceEntry(Context context,
                                         FontResourcesParser.FontFamilyFilesEntry family,
                                         Resources resources, int style) {
        final Object fontFamily = newFamily();
        if (fontFamily == null) {
            return null;
        }
        // Every entry must load and be added; the first failed entry abandons the whole family and
        // returns null.
        for (FontResourcesParser.FontFileEntry entry : family.getEntries()) {
            final ByteBuffer buffer = TypefaceUtils.copyToDirectBuffer(context, resources,
                entry.getResourceId());
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(fontFamily, buffer, entry.getTtcIndex(), entry.getWeight(),
                entry.isItalic())) {
                return null;
            }
        }
        return createFromFamiliesWithDefault(fontFamily);
    }

    @Override
    public Typeface createFromFontInfo(Context context,
                                         CancellationSignal cancellationSignal,
                                         FontProviderHelper.FontInfo[] fonts, int style) {
        final Object fontFamily = newFamily();
        if (fontFamily == null) {
            return null;
        }
        // Buffers are cached by URI, so several fonts in one file, such as different ttc indices
        // of one collection, map that file only once.
        SimpleMap<Uri, ByteBuffer> cache = new SimpleMap<>();
        for (FontProviderHelper.FontInfo font : fonts) {
            final Uri uri = font.getUri();
            ByteBuffer buffer = cache.get(uri);
            if (buffer == null) {
                buffer = TypefaceUtils.mmap(context, cancellationSignal, uri);
                cache.put(uri, buffer);
            }
            // A null buffer means the file could not be mapped or the load was cancelled, and it
            // aborts the whole family.
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(fontFamily, buffer, font.getTtcIndex(), font.getWeight(),
                font.isItalic())) {
                return null;
            }
        }
        Typeface typeface = createFromFamiliesWithDefault(fontFamily);
        if (typeface == null) {
            return null;
        }
        // Applies the requested style to the family's default face, e.g. Typeface.BOLD picks or
        // synthesizes a bold variant.
        return Typeface.create(typeface, style);
    }
}
