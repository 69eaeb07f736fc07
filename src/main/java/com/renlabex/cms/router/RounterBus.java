/*
 * Turns an interface into a router. getRounter returns a dynamic proxy, and each call to a method
 * annotated with RounterUri yields an ACTION_VIEW Intent. Its data is the annotation value plus
 * one query parameter per non-null argument marked with RounterParam. The Intent is returned, not
 * started, so the caller launches it.
 */
package com.renlabex.cms.router;

import android.content.Intent;
import android.net.Uri;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 路由: 按接口方法上的 RounterUri / RounterParam 生成 Intent(ACTION_VIEW, tvpn://host?k=v)
 */
public class RounterBus {

    @SuppressWarnings("unchecked")
    public static <T> T getRounter(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(RounterBus.class, args);
                    }
                    return buildIntent(method, args);
                });
    }

    private static Intent buildIntent(Method method, Object[] args) {
        RounterUri rounterUri = method.getAnnotation(RounterUri.class);
        if (rounterUri == null) {
            // A method without RounterUri yields null, so callers must check the result before
            // starting it.
            return null;
        }
        Uri.Builder builder = Uri.parse(rounterUri.value()).buildUpon();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] == null) {
                continue;
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof RounterParam) {
                    // String.valueOf turns any argument into text, for example the int 3 into "3".
                    builder.appendQueryParameter(((RounterParam) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }
}
