// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    List<Component> m_7360_();

    String getString();

    public class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        public static String m_130703_(Component component) {
            return GSON.toJson(toJsonTree(component));
        }

        private static JsonObject toJsonTree(Component component) {
            JsonObject json = new JsonObject();
            if (!(component instanceof MutableComponent mutable)) {
                json.addProperty("text", component.getString());
                return json;
            }
            for (ChatFormatting format : mutable.formats()) {
                // The key is the format's ChatFormatting name, so underline gives "underline"
                // here, while Minecraft's style JSON uses "underlined".
                json.addProperty(format.m_126666_(), true);
            }
            if (mutable.color() != null) {
                json.addProperty("color", mutable.color().m_126666_());
            }
            if (!mutable.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : mutable.m_7360_()) {
                    extra.add(toJsonTree(sibling));
                }
                json.add("extra", extra);
            }
            if (mutable.translationKey() != null) {
                json.addProperty("translate", mutable.translationKey());
            } else {
                json.addProperty("text", mutable.text());
            }
            return json;
        }
    }
}
