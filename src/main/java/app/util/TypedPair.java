/*
 * Holds a DataSource and a Dispatcher together in two final fields that are set once in the
 * constructor.
 */
package app.util;

import datasources.DataSource;
import datasources.Dispatcher;

public final class TypedPair {
    public final DataSource first;
    public final Dispatcher second;

    public TypedPair(DataSource dataSource, Dispatcher dispatcher) {
        this.first = dataSource;
        this.second = dispatcher;
    }
}
