/*
 * Retrofit converter that reads a comma-separated reply and turns it into a Response holding a
 * session string. A field starting with "AB" marks approval when it contains a Y, and a field
 * starting with "SO" supplies the session after those two letters. Without approval, or on a read
 * error, it throws ConversionException. Outgoing bodies are sent as the object cast to String.
 */
package ca.telvolin.myaccount.utils;

import ca.telvolin.myaccount.api.model.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class EigenResponseConverter implements Converter {

    @Override
    public Response<String> fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            boolean approved = false;
            String session = "";
            // fromStream adds a line separator after each line, so the last field ends with it;
            // "ABY,SOabc" is read as "ABY,SOabc\n" and gives the session "abc\n".
            String r = fromStream(body.in());
            String[] params = r.split(",");
            for(int i = 0; i < params.length; i++) {
                // When several fields start with AB, the last one decides approval.
                if(params[i].startsWith("AB")) {
                    approved = params[i].indexOf('Y') != -1;
                }
                if(params[i].startsWith("SO")) {
                    session = params[i].substring(2);
                }
            }
            // An approved reply without an SO field returns an empty session.
            if(approved) {
                 return Response.success(session);
            } else {
                throw new ConversionException("error");
            }

        } catch (IOException ex) {
            throw new ConversionException("error");
        }
    }

    @Override
    public TypedOutput toBody(Object o) {
        // The body object must be a String, or the cast throws.
        return new TypedString((String) o);
    }

    public static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append(newLine);
        }
        return out.toString();
    }
}
