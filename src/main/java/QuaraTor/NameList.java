package QuaraTor;

import java.util.ArrayList;

/** The parts of a dotted name, in order. */
public class NameList extends ArrayList<String> {
}
