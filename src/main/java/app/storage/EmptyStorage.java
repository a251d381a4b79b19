/*
 * Provides a storage backend whose items are always the shared empty list, and asks the given
 * StorageManager to initialize while it is being built.
 */
package app.storage;

import collections.EmptyList;
import intrinsics.Intrinsics;
import storagemanager.StorageManager;

public final class EmptyStorage implements StorageBackend {
    public final Iterable<Object> items;

    public EmptyStorage(StorageManager storageManager) {
        this.items = EmptyList.INSTANCE;
        // The null check runs after items is assigned, and a null manager throws before initialize
        // is called.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        storageManager.initialize();
    }
}
