// Replacement for DataFixerUpper holding only what the mod calls.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
