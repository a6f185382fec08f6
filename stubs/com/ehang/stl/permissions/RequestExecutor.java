/* Stand-in for the maker's permission library (com.ehang.stl.permissions): goes on with or cancels a request. */
package com.ehang.stl.permissions;

public interface RequestExecutor {
    void execute();

    void cancel();
}
