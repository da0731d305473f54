/*
 * Holds one parsed relationship term: name, order flag, negation, and an entity.attribute operand.
 * parse turns a "|"-separated string into terms, and toString writes a term back in the same
 * notation.
 */
package QuaraTor;

import java.util.Vector;

public class RelationshipTerm {
	public String name = "";
	public int order;
	public boolean isNegated;
	public String alias = "";
	public String entity = "";
	public String attribute = "";

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		if (order == 0)
			result.append("*");

		if (isNegated)
			result.append("@");

		result.append(this.name).append("(");

		result.append(this.entity).append(".").append(this.attribute);
		result.append(")");

		return result.toString();
	}

	/**
	 * Terms are split on "|". A term with no "(" after its first character, or whose first ")" does
	 * not come after the "(", is skipped. Returns null when the split yields nothing.
	 */
	public static Vector<RelationshipTerm> parse(String relationship)
			throws ProcessingException {
		Vector result = null;

		if (SettingsReader.isEmpty(relationship))
			throw new ProcessingException("Parse", "The relationship can not be empty");

		String[] terms = SettingsReader.split(relationship, true,
				"|");

		if ((terms != null) && (terms.length > 0)) {
			result = new Vector();

			int pos0;
			int pos1;
			for (String term : terms) {
				pos0 = term.indexOf("(");
				pos1 = term.indexOf(")");

				if ((pos0 <= 0) || (pos1 <= pos0)) {
					continue;
				}

				RelationshipTerm t = new RelationshipTerm();
				String name = "";
				int order;

				// "*" must come before "@": "@*x(a.b)" yields order 1, negated, with the name
				// "*x".
				if (term.startsWith("*")) {
					order = 0;
					name = term.substring(1, pos0);
				} else {
					order = 1;
					name = term.substring(0, pos0);
				}

				if (name.startsWith("@")) {
					t.isNegated = true;
					name = name.substring(1);
				}

				t.name = name;
				t.order = order;

				// For "owner(Account.Id)" the operand is "Account.Id", giving entity Account and
				// attribute Id.
				String operand = term.substring(pos0 + 1, pos1);

				if (!SettingsReader.isEmpty(operand)) {
					String[] p = SettingsReader.split(operand, true,
							".");
					// An operand that does not split into exactly two parts leaves entity and
					// attribute empty, but the term is still added.
					if (p.length == 2) {
						t.entity = p[0];
						t.attribute = p[1];
					}
				}

				result.add(t);
			}
		}

		return result;
	}
}
