/*
 * Runs one cleanup pass over a connection pool and returns the delay in nanoseconds until the next
 * pass. It counts in-use and idle connections, each under its own lock, and tracks the one idle
 * longest. If that one has outlived the keep-alive duration, or idle connections exceed the pool's
 * limit, it is removed and its socket closed; otherwise the delay is the time until the oldest
 * idle connection would expire.
 */
package network.connection;

import core.Unit;
import internal.Intrinsics;
import tasks.Task;
import util.Util;

import java.net.Socket;

public final class IdleConnectionCleanupTask extends Task {
    public final ConnectionPool pool;

    public IdleConnectionCleanupTask(ConnectionPool pool, String name) {
        super(name, true);
        this.pool = pool;
    }

    @Override
    public final long runOnce() {
        ConnectionPool pool = this.pool;
        long nanoTime = System.nanoTime();
        int idleCount = 0;
        // Starts at Long.MIN_VALUE so the first idle connection always becomes the longest; with
        // no idle connections it stays there and fails the eviction test.
        long longestIdleNanos = Long.MIN_VALUE;
        PooledConnection longestIdleConnection = null;
        int inUseCount = 0;
        for (PooledConnection connection : pool.connections) {
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            synchronized (connection) {
                if (pool.allocationCount(connection, nanoTime) > 0) {
                    inUseCount++;
                } else {
                    idleCount++;
                    long idleNanos = nanoTime - connection.idleAtNanos;
                    if (idleNanos > longestIdleNanos) {
                        longestIdleConnection = connection;
                        longestIdleNanos = idleNanos;
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        long delay = pool.keepAliveDuration;
        if (longestIdleNanos < delay && idleCount <= pool.maxIdleConnections) {
            if (idleCount > 0) {
                // Example: a keep-alive of 300 s and a longest idle time of 100 s give a next run
                // in 200 s.
                delay -= longestIdleNanos;
            } else if (inUseCount <= 0) {
                // No connections at all: nothing to schedule
                delay = -1L;
            }
        } else {
            // Evict the connection that has been idle the longest
            Intrinsics.checkNotNull(longestIdleConnection);
            evict: {
                synchronized (longestIdleConnection) {
                    // Eviction is skipped if the connection gained an allocation or its
                    // idleAtNanos changed since the scan, meaning it was used in between.
                    if (!longestIdleConnection.allocations.isEmpty() || longestIdleConnection.idleAtNanos + longestIdleNanos != nanoTime) {
                        break evict;
                    }
                    longestIdleConnection.noNewExchanges = true;
                    pool.connections.remove(longestIdleConnection);
                }
                Socket socket = longestIdleConnection.socket;
                Intrinsics.checkNotNull(socket);
                Util.closeQuietly(socket);
                if (pool.connections.isEmpty()) {
                    pool.taskQueue.cancelAll();
                }
            }
            // Zero is returned even when eviction was skipped, so another pass runs at once.
            delay = 0L;
        }
        return delay;
    }
}
