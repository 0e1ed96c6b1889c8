package com.baidu.android.bbalbs.common.a;

import java.io.UnsupportedEncodingException;

/**
 * 
 * the BASE64 components
 */
public final class b {
    
    /** mapping table from 6-bit nibbles to Base64 characters */
    private static final byte[] a = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
            (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N',
            (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U',
            (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b',
            (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
            (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
            (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w',
            (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+',
            (byte) '/'
    };
    
    /**
     * Encodes bytes using Base64 character set.
     *
     * @param input
     *            bytes to encode
     * @param encoding
     * @return a String encoded with Base64 character set
     *
     */
    public static String a(byte[] input, String encoding) throws UnsupportedEncodingException {
        
        // Output size estimate: 4 chars per 3 input bytes, plus slack for newlines and padding;
        // e.g. 100 bytes gives 133 + 4 = 137.
        int encLength = ((input.length * 4) / 3);
        /* number of line breaks necessary: */
        int iCrLfs = ( encLength / 76 ) + 3;
        encLength += iCrLfs;

        byte data[] = new byte[ encLength ];
        int crlfCount = 0;
        
        // Whole 3-byte groups end here; the 1 or 2 leftover bytes are padded in the switch below.
        int endpos = ( input.length - input.length % 3 );  //endpos -1 is the last position of input which can share a 6bit

        int cnt = 0;
        for ( int i = 0; i < endpos; i += 3 ) { // i is index of input, cnt is index of encode output
            data[ cnt++ ] = a[ ( input[ i ] & 0xff ) >> 2 ];
            data[ cnt++ ] = a[ ( ( input[ i ] & 0x03 ) << 4 )
                    | ( ( input[ i + 1 ] & 0xff ) >> 4 ) ];
            data[ cnt++ ] = a[ ( ( input[ i + 1 ] & 0x0f ) << 2 )
                    | ( ( input[ i + 2 ] & 0xff ) >> 6 ) ];
            data[ cnt++ ] = a[ input[ i + 2 ] & 0x3f ];

            // do not end with \n if not necessary
            if ( ( cnt - crlfCount ) % 76 == 0 && cnt != 0 ) {
                data[ cnt++ ] = '\n'; // add the \n in the enc data
                ++crlfCount;
            }
        } // end for

        switch ( input.length % 3 ) {
        case 1: // 1 byte missing
            data[ cnt++ ] = a[ ( input[ endpos ] & 0xff ) >> 2 ];
            // With one leftover byte, its low 2 bits fill the top of the second character and two
            // '=' follow.
            data[ cnt++ ] = a[ ( input[ endpos ] & 0x03 ) << 4 ];
            data[ cnt++ ] = (byte) '=';
            data[ cnt++ ] = (byte) '=';
            break;
        case 2: // 2 bytes missing
            data[ cnt++ ] = a[ ( input[ endpos ] & 0xff ) >> 2 ];
            data[ cnt++ ] = a[ ( ( input[ endpos ] & 0x03 ) << 4 )
                    | ( ( input[ endpos + 1 ] & 0xff ) >> 4 ) ];
            // With two leftover bytes, three characters carry 16 bits and one '=' follows.
            data[ cnt++ ] = a[ ( ( input[ endpos + 1 ] & 0x0f ) << 2 ) ];
            data[ cnt++ ] = (byte) '=';
            break;
        default:
            break;
        }
        // Only cnt bytes are used; the rest of the oversized buffer is dropped.
        return new String( data,0, cnt, encoding );
    }

    /**
     * Decode BASE64 data
     * 
     * @param input
     *            bytes
     * @return decoded byte[]
     */
    public static byte[] a(byte[] input) {
        return a( input, input.length );
    }

    /**
     * Decodes bytes with characters in Base64 character set to raw binary
     * bytes.
     * 
     * @param input
     *            bytes
     * @param len
     *            the length of current effective bytes in input array
     * @return decoded byte[]
     */
    public static byte[] a(final byte[] input, int len) {
        
        byte[] bresult;
        int iresult = 0;
        int lfcount = 0;
        int pos = len;
        // Capacity assumes 4 input characters per 3 bytes; fewer than 4 input bytes returns an
        // empty array.
        int decL = (len / 4) * 3;
        if ( decL == 0 ) {
            return new byte[ 0 ];
        }
        // strip trailing whitespace and '=' padding, counting the padding
        while (true) {
            // Scans backwards from len, dropping trailing whitespace and counting '=' padding,
            // stopping at the first other byte.
            byte c = input[ --pos ];
            if ( c == (byte) '\n' || c == (byte) '\r' || c == (byte) ' '
                    || c == (byte) '\t' ) {
                --len;
            } else {
                if ( c == (byte) '=' ) {
                    ++lfcount;
                    --len;
                } else {
                    break;
                }
            }
        }
        bresult = new byte[ decL ];
        int value;
        int accum = 0;
        int bits = 0;
        for ( int i = 0; i < len; i++ ) {
            // 65~90 ==> 0~25 +
            // 97~122 ==> 26 ~51
            // 48~57 ==> 52~61 +
            // 43 ==> 62
            // 47 ==> 63
            value = input[ i ];

            if ( value == (byte) '\n' || value == (byte) '\r'
                    || value == (byte) ' ' || value == (byte) '\t' )
                continue; // -- skip these bytes

            if ( value >= 65 && value <= 90 )
                // Upper case letters
                value -= 65;
            else if ( value >= 97 && value <= 122 )
                // Lower case letters
                value -= 71;
            else if ( value >= 48 && value <= 57 )
                // numbers
                value += 4;
            else if ( value == 43 )
                // Plus
                value = 62;
            else if ( value == 47 )
                // Slash
                value = 63;
            else {
                // Any byte outside the alphabet, including '=' before the end, makes the whole
                // decode return null.
                return null;
            } // end if
            // Each character adds 6 bits; after 4 characters the low 24 bits hold 3 output bytes.
            accum = (byte) value | accum << 6; // put the 6 bits in the accum
            if ( ( bits++ % 4 ) == 3 ) {
                bresult[ iresult++ ] = (byte) ( ( accum & 0x00ff0000 ) >> 16 );
                bresult[ iresult++ ] = (byte) ( ( accum & 0x0000ff00 ) >> 8 );
                bresult[ iresult++ ] = (byte) ( ( accum & 0x000000ff ) >> 0 );
            }
        } // end for

        if ( lfcount > 0 ) {
            /* did we have integral number of 4-tuples? */
            /*
             * No. pad out with 0 - 2 x 0
             */
            accum = accum << ( 6 * lfcount );

            bresult[ iresult++ ] = (byte) ( ( accum & 0x00ff0000 ) >> 16 );
            if ( lfcount == 1 )
                bresult[ iresult++ ] = (byte) ( ( accum & 0x0000ff00 ) >> 8 );
        }
        // Trims to the bytes actually written.
        byte[] rbuf = new byte[ iresult ];
        System.arraycopy(bresult, 0, rbuf, 0, iresult);
        return rbuf;
    }
    
}
