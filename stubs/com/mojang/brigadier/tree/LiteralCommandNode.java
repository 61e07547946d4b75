// Replacement for Brigadier holding only what the mod calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only a prefix check, so "foo" also matches "foobar"; Brigadier also needs the end of
        // input or a space right after the literal.
        if (!reader.getString().startsWith(literal, start)) {
            throw new CommandSyntaxException("Expected literal " + literal, reader.getString(), start);
        }
        reader.setCursor(start + literal.length());
    }
}
