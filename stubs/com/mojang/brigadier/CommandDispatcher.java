// Replacement for Brigadier holding only what the mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Runs the command directly, without Brigadier's redirects, forks or result callbacks.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), arguments, source);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
            }
            return node.getCommand();
        }
        if (node != root) {
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        // Takes the first child whose whole remaining input parses; Brigadier tries every relevant
        // child and ranks the successful parses.
        for (CommandNode<S> child : relevantChildren(node, reader, source)) {
            reader.setCursor(start);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader.getString(), reader.getCursor());
                }
                Command<S> command = parse(child, reader, childArguments, source);
                arguments.putAll(childArguments);
                return command;
            } catch (CommandSyntaxException e) {
                if (failure == null || e.getCursor() > failure.getCursor()) {
                    failure = e;
                }
            }
        }
        // Rethrows the failure that got furthest; Brigadier rethrows a child's error only when
        // exactly one child failed, and otherwise a generic unknown-command or unknown-argument
        // error.
        if (failure != null) {
            throw failure;
        }
        String message = node == root ? "Unknown or incomplete command" : "Incorrect argument for command";
        throw new CommandSyntaxException(message, reader.getString(), start);
    }

    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader, S source) {
        String input = reader.getString();
        int end = input.indexOf(' ', reader.getCursor());
        String word = input.substring(reader.getCursor(), end < 0 ? input.length() : end);
        List<CommandNode<S>> result = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(word)) {
                return List.of(child);
            }
            if (!(child instanceof LiteralCommandNode)) {
                result.add(child);
            }
        }
        return result;
    }
}
