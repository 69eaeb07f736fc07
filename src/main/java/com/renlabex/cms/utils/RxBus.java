/*
 * Keyed event bus built on RxJava PublishSubjects and shared through one lazily created instance.
 * register adds a new subject under a key and returns it for the caller to subscribe to, post
 * pushes a value to every subject under that key, and unregister removes the caller's subject
 * again. Posting content alone uses its class name as the key. A PublishSubject delivers only to
 * current subscribers, so events posted before a subscription are lost. The isEmpty helpers are
 * null-tolerant emptiness checks.
 */
package com.renlabex.cms.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    private static final String TAG = RxBus.class.getSimpleName();
    public static final boolean DEBUG = false;

    /**
     * Each key maps to a list holding one subject per register call; the lists are plain
     * ArrayLists, so only the map itself gives concurrent access.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<Object, List<Subject>>();

    private static RxBus instance;

    public synchronized static RxBus get() {
        if (null == instance) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    public void clear() {
        for (Object key : subjectMapper.keySet()) {
            List<Subject> mapper = subjectMapper.get(key);
            if (mapper != null) {
                mapper.clear();
            }
        }
        subjectMapper.clear();
    }

    public boolean isHasObservable(Object key) {
        return subjectMapper.size() > 0 && subjectMapper.get(key) != null;
    }

    public <T> Observable<T> register(Object key, Class<T> sendTClass) {
        // Two registrations under the same key get separate subjects, and a single post reaches
        // both.
        List<Subject> mapper = subjectMapper.get(key);
        if (mapper == null) {
            mapper = new ArrayList<Subject>();
            subjectMapper.put(key, mapper);
        }
        Subject<T> subject;
        mapper.add(subject = PublishSubject.create());
        return subject;
    }

    public void unregister(Object key, Observable observable) {
        List<Subject> mapper = subjectMapper.get(key);
        if (mapper != null) {
            // Only the exact Observable returned by register matches here; the key is removed once
            // its list is empty, so isHasObservable then reports false for it.
            mapper.remove(observable);
            if (mapper.isEmpty()) {
                subjectMapper.remove(key);
            }

            Disposable disposable = observable.subscribe();
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void post(@NonNull Object content) {
        // The key is the fully qualified class name, so a receiver must register with
        // content.getClass().getName() to see these posts; an instance of a subclass is posted
        // under its own class name, not its parent's.
        post(content.getClass().getName(), content);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void post(@NonNull Object key, @NonNull Object content) {
        if (null == subjectMapper) {
            return;
        }

        List<Subject> subjectList = subjectMapper.get(key);
        if (!isEmpty(subjectList)) {
            for (Subject subject : subjectList) {
                if (subject != null) {
                    subject.onNext(content);
                }
            }
        }

    }


    public static boolean isEmpty(@Nullable Collection<?> c) {

        return (null == c) || c.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> m) {

        return (null == m) || m.isEmpty();
    }

    public static boolean isEmpty(@Nullable Object[] array) {

        return (null == array) || (array.length <= 0);
    }

    public static boolean isEmpty(@Nullable int[] array) {

        return (null == array) || (array.length <= 0);
    }

    public static boolean isEmpty(CharSequence charSequence) {

        return (null == charSequence) || (charSequence.length() <= 0);
    }

}
