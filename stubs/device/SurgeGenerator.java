/*
 * Stand-in for the surge generator, the device that SurgeGeneratorPCApp reads over a serial port.
 * It is not the machine: it only answers the three commands that SerialComm sends, from a plain
 * text memory file (see memory.txt), on the standard input and output that socat joins to a
 * pseudo serial port, /dev/ttySG0. Started from the project's root:
 *
 *   socat pty,raw,echo=0,link=/dev/ttySG0 EXEC:"java stubs/device/SurgeGenerator.java stubs/device/memory.txt"
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SurgeGenerator {

	// The program reads each chunk that arrives as one "address:value", so the pairs go out apart.
	static final int PAIR_PAUSE_MS = 250;

	public static void main(String[] args) throws Exception {
		Map<String, String> memory = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(args[0]))) {
			if (line.contains(":") && !line.startsWith("#")) {
				memory.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String command;
		while ((command = in.readLine()) != null) {
			command = command.trim();
			if (command.startsWith("Prog")) {
				// program N's block: 1536 + (N-1)*256 and the 255 addresses after it
				int block = 1536 + (Integer.parseInt(command.substring(4)) - 1) * 256;
				for (int address = block; address < block + 256; address++) {
					if (memory.containsKey("" + address)) {
						System.out.print(address + ":" + memory.get("" + address) + "\n");
						System.out.flush();
						Thread.sleep(PAIR_PAUSE_MS);
					}
				}
			} else if (memory.containsKey(command)) {
				// last_run_prog and give_id
				System.out.print(memory.get(command) + "\n");
				System.out.flush();
			}
		}
	}
}
