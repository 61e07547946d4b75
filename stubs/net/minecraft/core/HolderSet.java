// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> {
    Stream<Holder<T>> m_203614_();

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
        public Direct {
            contents = List.copyOf(contents);
        }

        @Override
        public Stream<Holder<T>> m_203614_() {
            return contents.stream();
        }
    }
}
