// Stand-in for the host (Forge and the game): reads the player's actions, one a line, from standard input.
package standin.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Host {
    private final Game game;

    private Host(Game game) {
        this.game = game;
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host(new Game());
        System.out.println("Ready. Commands: place break hold use store put shift click tick screen jei reload rejoin tab look close");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                host.run(line.trim().split("\\s+"));
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception.getMessage());
            }
        }
        System.exit(0);
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "place" -> {
                need(words, 5, 6);
                game.place(pos(words, 1), Game.lookup(BuiltInRegistries.BLOCK, words[4]), words.length > 5 ? direction(words[5]) : null);
            }
            case "break" -> {
                need(words, 4, 4);
                game.breakBlock(pos(words, 1));
            }
            case "hold" -> {
                need(words, 2, 3);
                game.hold(item(words[1]), words.length > 2 ? number(words[2]) : 1);
            }
            case "use" -> {
                need(words, 4, 4);
                System.out.println(game.use(pos(words, 1)));
            }
            case "store" -> {
                need(words, 6, 6);
                System.out.println("left over: " + game.store(pos(words, 1), item(words[4]), number(words[5])));
            }
            case "put" -> {
                need(words, 3, 4);
                System.out.println("left over: " + game.put(number(words[1]), item(words[2]), words.length > 3 ? number(words[3]) : 1));
            }
            case "shift" -> {
                need(words, 2, 2);
                game.shift(number(words[1]));
            }
            case "click" -> {
                need(words, 3, 3);
                System.out.println(game.click(number(words[1]), number(words[2])) ? "handled" : "not handled");
            }
            case "tick" -> {
                need(words, 1, 2);
                game.tick(words.length > 1 ? number(words[1]) : 1);
            }
            case "screen" -> {
                need(words, 2, 2);
                game.screen(Path.of(words[1]));
                System.out.println("drew " + words[1]);
            }
            case "jei" -> {
                need(words, 2, 2);
                game.jei(Path.of(words[1])).describe().forEach(System.out::println);
                System.out.println("drew " + words[1]);
            }
            case "reload" -> game.reload();
            case "rejoin" -> game.rejoin();
            case "tab" -> game.tab().forEach(stack -> System.out.println(stack.m_41720_() + " (" + stack.m_41786_().getString() + ")"));
            case "look" -> {
                need(words, 1, 4);
                look(words.length > 1 ? pos(words, 1) : null);
            }
            case "close" -> game.close();
            default -> throw new IllegalArgumentException("unknown command '" + words[0] + "'");
        }
    }

    private void look(BlockPos pos) {
        if (pos != null) {
            System.out.println("block: " + game.level.m_8055_(pos));
            List<ItemStack> contents = game.contents(pos);
            List<String> filled = new ArrayList<>();
            for (int slot = 0; slot < contents.size(); slot++) {
                if (!contents.get(slot).m_41619_()) {
                    filled.add(slot + "=" + contents.get(slot));
                }
            }
            System.out.println("contents: " + filled);
        }
        AbstractContainerMenu menu = game.player.f_36096_;
        if (menu != null) {
            List<String> slots = new ArrayList<>();
            for (int index = 0; index < menu.f_38839_.size(); index++) {
                if (menu.m_38853_(index).m_6657_()) {
                    slots.add(index + "=" + menu.m_38853_(index).m_7993_());
                }
            }
            List<Integer> data = new ArrayList<>();
            for (int index = 0; index < menu.dataCount(); index++) {
                data.add(menu.getData(index));
            }
            System.out.println("menu: " + menu.m_6772_() + " slots " + slots + " data " + data);
        }
        report("messages", game.player.messages, false);
        report("sounds", game.level.sounds, true);
        report("particles", game.level.particles, true);
        report("client particles", game.clientLevel().particles, true);
        report("dropped", game.level.droppedItems, false);
        report("rendered", new ArrayList<>(game.render()), false);
    }

    /** Prints and clears what happened since the last look; particles are counted by kind. */
    private static void report(String title, List<String> records, boolean countByKind) {
        if (records.isEmpty()) {
            return;
        }
        if (countByKind) {
            Map<String, Integer> counts = new TreeMap<>();
            records.forEach(record -> counts.merge(record.substring(0, record.indexOf(" at ")), 1, Integer::sum));
            System.out.println(title + ": " + counts);
        } else {
            System.out.println(title + ": " + String.join("; ", records));
        }
        records.clear();
    }

    private static void need(String[] words, int min, int max) {
        if (words.length < min || words.length > max) {
            throw new IllegalArgumentException("'" + words[0] + "' takes " + (min - 1) + (max > min ? " to " + (max - 1) : "") + " arguments");
        }
    }

    private static int number(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("not a number: '" + word + "'");
        }
    }

    private static BlockPos pos(String[] words, int start) {
        return new BlockPos(number(words[start]), number(words[start + 1]), number(words[start + 2]));
    }

    private static Direction direction(String word) {
        Direction direction = Direction.m_122402_(word);
        if (direction == null) {
            throw new IllegalArgumentException("not a direction: '" + word + "'");
        }
        return direction;
    }

    private static Item item(String name) {
        return Game.lookup(BuiltInRegistries.f_257033_, name);
    }
}
