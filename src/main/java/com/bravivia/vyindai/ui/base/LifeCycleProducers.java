/*
 * A process-wide list of LifeCycleProvider objects, reached through one shared instance.
 */
package com.bravivia.vyindai.ui.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered LifeCycleProviders (add to getProviders()).
 */
public class LifeCycleProducers {

    private static final LifeCycleProducers INSTANCE = new LifeCycleProducers();

    /**
     * CopyOnWriteArrayList lets the list be iterated while providers are added or removed, without
     * a ConcurrentModificationException.
     */
    private final List<LifeCycleProvider> providers = new CopyOnWriteArrayList<>();

    public static LifeCycleProducers getInstance() {
        return INSTANCE;
    }

    public List<LifeCycleProvider> getProviders() {
        return providers;
    }
}
