/*
 * Groups the enums for text layout settings. Each TextLineAutoTurn constant carries a Japanese
 * label, which toString returns in place of the constant name.
 */
package tellelin.text;

public class TextLayout {
	public enum TextDirection {
		HOR, VER;
	}

	public enum Alignment {
		TOP, CENTER, BOTTOM
	}

	public enum HorDirection {
		LR, RL
	}

	public enum VerDirection {
		TB, BT
	}

	public enum TextLineAutoTurn {
		/**
		 * Declaration order matters, because getEnum falls back to the first constant, OFF, for
		 * unknown names.
		 */
		OFF("標準"), ON("折り返す"), AUTOADJUST("自動調整"), FIT("枠にあわせる");

		private String desc;

		private TextLineAutoTurn(String desc) {
			this.desc = desc;
		}

		@Override
		public String toString() {
			return desc;
		}
	}
}
