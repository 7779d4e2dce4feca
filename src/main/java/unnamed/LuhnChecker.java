/*
 * Validates card numbers with the Luhn mod-10 scheme. isLuhnValid splits off the last digit and
 * compares it with the check digit that computeCheckDigit derives from the remaining digits.
 */
package unnamed;

public class LuhnChecker {
    public static boolean isLuhnValid(String cardNo) {
        // Only numbers of 15 to 19 characters are checked. Anything shorter or longer fails before
        // any digit is read.
        if (cardNo.length() < 15 || cardNo.length() > 19) {
            return false;
        }
        char checknum = cardNo.charAt(cardNo.length() - 1);
        String computedCardNo = cardNo.substring(0, cardNo.length() - 1);
        char computednum = computeCheckDigit(computedCardNo);
        // 'N' is the sentinel that computeCheckDigit returns for a payload that is null, blank or
        // not all digits.
        if (computednum == 'N') {
            return false;
        }
        return checknum == computednum;
    }

    public static char computeCheckDigit(String digitStr) {
        if (digitStr == null || digitStr.trim().length() == 0 || !digitStr.matches("\\d+")) {
            return 'N';
        }
        char[] digitCharArray = digitStr.trim().toCharArray();
        int sum = 0;
        int digit = 0;
        // Walks from the rightmost payload digit. Because the check digit was removed, the digits
        // at even distance from the right (0, 2, ...) are the ones doubled.
        for (int i = digitCharArray.length - 1; i >= 0; i--) {
            char digitChar = digitCharArray[i];
            int num = digitChar - '0';
            if (digit % 2 == 0) {
                num *= 2;
                // Adds the two decimal digits of the doubled value, so a 7 becomes 14 and then 1 +
                // 4 = 5. A doubled value never exceeds 18.
                num = (num / 10) + (num % 10);
            }
            sum += num;
            digit++;
        }
        // For a sum of 67, num2 is 7 and the check digit is '3'. A sum that is a multiple of 10
        // gives '0'.
        int num2 = sum % 10;
        // 58 is '0' + 10, so this yields the digit (10 - num2)
        return num2 != 0 ? (char) (58 - num2) : '0';
    }
}
